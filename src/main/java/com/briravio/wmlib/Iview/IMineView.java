/*
 * Result callbacks for three requests (user info, sign check and sign), plus toLogin.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.UserInfo;

public interface IMineView
{
    void getUserInfoSuccess(UserInfo userInfo);
    void getUserInfoFail();
    void checkSignSuccess(String json);
    void checkSignFail();
    void signSuccess();
    void signFail();
    void toLogin();
}
