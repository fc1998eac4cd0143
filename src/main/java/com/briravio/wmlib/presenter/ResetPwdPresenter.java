/*
 * Sends a password-reset request built by the caller through the inherited API service. It hands
 * the attached IResetPwdView either the parsed NormalResponse or a bare failure signal with no
 * error details.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.IResetPwdView;
import com.briravio.wmlib.bean.NormalResponse;

import java.util.Map;

public class ResetPwdPresenter extends BasePresenter<IResetPwdView> {

    public ResetPwdPresenter(IResetPwdView view) {
        super(view);
    }

    public void resetPwd(Map<String, String> params) {
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The view decides from the response fields whether the reset was accepted;
                // reaching onSuccess alone does not say so.
                NormalResponse response = JSON.parseObject(s, NormalResponse.class);
                mView.resetPwdSuccess(response);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                mView.resetPwdFail();
            }
        });
    }
}
