/*
 * Sends a caller-built parameter map as a generic request and relays the outcome to ICovertView.
 * The raw reply string goes to covertSuccess, any failure goes to covertFail, and a re-login
 * signal is handled first by the base callback and then by toLogin.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.ICovertView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class CovertPresenter extends BasePresenter<ICovertView> {
    public CovertPresenter(ICovertView view) {
        super(view);
    }

    public void covert(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.covertSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.covertFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
