package com.briravio.wmlib.Iview;

/**
 * Callbacks for a paged record list (exchange records or the points log); toLogin is for when
 * login is required.
 */
public interface ICovertRecordView {
    void getCovertListSuccess(String json);
    void getCovertListFail();
    void toLogin();
}
