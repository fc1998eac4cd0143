/*
 * Login result callbacks; success delivers the parsed UserInfo, and failure carries nothing.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.UserInfo;

public interface ILoginView
{
    void loginSuccess(UserInfo userInfo);
    void loginFail();
}
