/*
 * Logs in with a mobile number and password through the generic request endpoint. The reply's
 * "content" field is parsed into a UserInfo for ILoginView.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.ILoginView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<ILoginView> {


    public LoginPresenter(ILoginView iLoginView) {
        super(iLoginView);
    }

    public void login(String mobile, String pass) {
        // The "c" value selects the login action on the generic endpoint; the mobile number and
        // password travel as plain map entries.
        Map map = new HashMap();
        map.put("c", "login");
        map.put("mobile", mobile);
        map.put("pass", pass);
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // "content" is read as a string and parsed a second time, so the server's user
                // object may arrive either as an object or as a JSON-encoded string.
                UserInfo userInfo = JSONObject.parseObject(JSONObject.parseObject(s).getString("content"), UserInfo.class);
                mView.loginSuccess(userInfo);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.loginFail();
            }
        });
    }
}
