package com.briravio.wmlib.Iview;

/**
 * Callbacks for an update request, passed as the raw reply; toLogin is for when login is required.
 */
public interface IUpdateView {
    void operateSuccess(String json);
    void operateFail();
    void toLogin();
}
