/*
 * Submits a caller-built password-change request and forwards the parsed NormalResponse, or a
 * failure, to IUpdatePwdView. It adds one extra path for when the callback signals that the user
 * must log in again.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IUpdatePwdView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.NormalResponse;

import java.util.Map;

public class UpdatePwdPresenter extends BasePresenter<IUpdatePwdView> {

    public UpdatePwdPresenter(IUpdatePwdView view) {
        super(view);
    }

    public void updatePwd(Map<String, String> params) {
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String result) {
                NormalResponse response = JSON.parseObject(result, NormalResponse.class);
                mView.updatePwdSuccess(response);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                mView.updatePwdFail();
            }

            // super.onReLogin runs first, so the callback's own re-login handling comes before the
            // view is told to open the login screen.
            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
