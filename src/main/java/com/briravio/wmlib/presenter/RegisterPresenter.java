/*
 * Sends registration, login and phone-check requests through the inherited API service and reports
 * each outcome to the attached IRegisterView. Each method hands a parameter map to baseQuest and
 * registers it with addSubscription. The SubscriberCallBack then calls either onSuccess with the
 * raw response text or onFailure. Success bodies are parsed with fastjson before the view sees
 * them, while failures reach the view with no error details.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IRegisterView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    public RegisterPresenter(IRegisterView view) {
        super(view);
    }

    /**
     * The caller builds the whole parameter map, including the command entry the server needs;
     * nothing is added here.
     */
    public void register(Map<String, String> params) {
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The whole body maps to NormalResponse, so the view must read its fields to tell
                // a refused registration from an accepted one.
                NormalResponse response = JSON.parseObject(s, NormalResponse.class);
                mView.registerSuccess(response);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                mView.registerFail();
            }
        });
    }

    public void login(String phone, String pwd) {
        // 登录接口
        Map<String, String> params = new HashMap<>();
        // The "c" entry selects the server action; mobile and pass carry the credentials exactly
        // as given.
        params.put("c", "login");
        params.put("mobile", phone);
        params.put("pass", pwd);
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                // The user record is nested under "content", so the outer object is parsed first
                // and only that field is mapped to UserInfo.
                UserInfo user = JSONObject.parseObject(jsonObject.getString("content"), UserInfo.class);
                mView.loginSuccess(user);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                // errorCode and errorMsg are dropped; the view only learns that login failed.
                mView.loginFail();
            }
        });
    }

    /**
     * As with register, the caller supplies the full map and the view interprets the
     * NormalResponse.
     */
    public void isPhoneRegistered(Map<String, String> params) {
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                NormalResponse response = JSON.parseObject(result, NormalResponse.class);
                mView.isPhoneRegisteredSuccess(response);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                mView.isPhoneRegisteredFail();
            }
        });
    }
}
