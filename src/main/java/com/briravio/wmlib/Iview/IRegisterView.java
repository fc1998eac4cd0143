/*
 * Result callbacks for registering, logging in and checking whether a phone is registered.
 * Registration and the phone check deliver a NormalResponse, and login delivers a UserInfo.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.bean.UserInfo;

public interface IRegisterView {

    void registerSuccess(NormalResponse response);
    void registerFail();
    void loginSuccess(UserInfo userInfo);
    void loginFail();
    void isPhoneRegisteredSuccess(NormalResponse response);
    void isPhoneRegisteredFail();
}
