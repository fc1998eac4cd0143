/*
 * Callback pair for a password reset: success receives the server's NormalResponse, failure
 * receives nothing.
 */
package com.briravio.wmlib.bean;

public interface IResetPwdView {


    void  resetPwdSuccess(NormalResponse normalResponse);

    void  resetPwdFail();

}
