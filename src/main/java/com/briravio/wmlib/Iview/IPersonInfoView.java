/*
 * Result callbacks for four requests: the profile update gets a NormalResponse, the head update
 * and logout get raw JSON, and user info gets a UserInfo. Failures carry nothing, and toLogin
 * redirects.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.bean.UserInfo;

public interface IPersonInfoView
{

    void updatePersonInfoSuccess(NormalResponse response);

    void updatePersonInfoFail();

    void updateHeadSuccess(String json);

    void updateHeadFail();

    void logoutSuccess(String json);

    void logoutFail();

    void getUserInfoSuccess(UserInfo userInfo);

    void getUserInfoFail();
    void toLogin();
}
