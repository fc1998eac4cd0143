/*
 * Backs a user profile screen with three requests: a sign-status check, a sign-in and a user-info
 * load. The status check and the info load use the generic endpoint with c=usercp. Each of them
 * adds user_id only when PartyUserUtil reports a current user; otherwise the request goes out
 * without it. The status check and the sign-in route a re-login signal to toLogin after the base
 * handling. getUserinfo keeps the base callback's default re-login handling.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IMineView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.UserInfo;
import com.briravio.wmlib.util.PartyUserUtil;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<IMineView> {
    public MinePresenter(IMineView view) {
        super(view);
    }

    /**
     * The raw reply string goes to the view, which decides how to read the sign status.
     */
    public void checkSignStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("c", "usercp");
        map.put("f", "sign_check");
        if (PartyUserUtil.getUser() != null) {
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.checkSignSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.checkSignFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    /**
     * 签到
     */
    public void sign(String userId) {
        // The sign-in uses its own API method rather than the generic endpoint, and the view is
        // told only success or failure.
        addSubscription(mApiService.sign(userId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.signSuccess();
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.signFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
    /**
     * This parses the same way as LoginPresenter: the "content" field is read as text and then
     * turned into a UserInfo.
     */
    public void getUserinfo() {
        Map map = new HashMap();
        map.put("c", "usercp");
        if (PartyUserUtil.getUser() != null) {
            map.put("user_id", PartyUserUtil.getUser().getUser_id());
        }
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                UserInfo userInfo = JSONObject.parseObject(JSONObject.parseObject(s).getString("content"), UserInfo.class);
                mView.getUserInfoSuccess(userInfo);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getUserInfoFail();
            }
        });
    }
}
