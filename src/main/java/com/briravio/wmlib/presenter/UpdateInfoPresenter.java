package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IUpdateView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

/**
 * Sends one member update (profile fields or an address operation) built by the caller; the
 * reply goes raw to the view.
 */
public class UpdateInfoPresenter extends BasePresenter<IUpdateView> {
    public UpdateInfoPresenter(IUpdateView view) {
        super(view);
    }

    public void operate(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.operateSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.operateFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
