/*
 * Password update result callbacks, with the parsed response on success, plus toLogin.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.NormalResponse;

public interface IUpdatePwdView {
    void updatePwdSuccess(NormalResponse response);
    void updatePwdFail();
    void toLogin();
}
