package com.briravio.wmlib.Iview;

/**
 * Callbacks for the home screen's sign-in; toRelogin is for when the session has lapsed.
 */
public interface IHomeView {
    void signSuccess();
    void signFail();
    void toRelogin();
}
