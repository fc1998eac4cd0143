/*
 * Supports an order form with three requests. The first loads the condition options from the same
 * activity category endpoint that GetUnitPresenter uses. The second submits the order. The third
 * loads a list for the form. Both list loads pass the raw reply string to IOrderView. A submission
 * reports only success or failure, and a re-login signal during submission leads to toLogin.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IOrderView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class OrderPresenter extends BasePresenter<IOrderView> {
    public OrderPresenter(IOrderView view) {
        super(view);
    }

    public void getCondition() {
        addSubscription(mApiService.getHuoDongFeiLei(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getConditionSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getConditionFail();
            }
        });
    }

    /**
     * The map takes Object values, unlike the String-only maps of the generic requests, so the
     * order endpoint can receive non-string fields.
     */
    public void commitOrder(Map<String, Object> map) {
        addSubscription(mApiService.comitOrder(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The reply body is ignored, and the view is only told that the order went
                // through.
                mView.commitSuccess();
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.commitFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void getFWList() {
        addSubscription(mApiService.getFWList(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getFWListSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getFWListFail();
            }
        });
    }
}
