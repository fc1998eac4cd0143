package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.ICovertRecordView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

/**
 * Loads one page of a member's record list (exchange records or the points log) from the
 * caller's parameters; the reply goes raw to the view.
 */
public class CovertRecordPresenter extends BasePresenter<ICovertRecordView> {
    public CovertRecordPresenter(ICovertRecordView view) {
        super(view);
    }

    public void getCovertList(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getCovertListSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getCovertListFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
