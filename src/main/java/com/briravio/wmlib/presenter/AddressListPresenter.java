/*
 * Both requests go through the same baseQuest call, so the caller's map alone decides what the
 * server does. Each success passes the raw reply string to the view, and each failure calls a
 * no-argument fail method, dropping the error code and message.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IAddressListView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

/**
 * Loads the user's address list and deletes one address; both replies go raw to the view.
 */
public class AddressListPresenter extends BasePresenter<IAddressListView> {
    public AddressListPresenter(IAddressListView view) {
        super(view);
    }

    public void getList(Map<String, String> map) {
        // Unlike CovertRecordPresenter, neither request overrides onReLogin, so the view gets no
        // toLogin call from these requests.
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getListSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getListFail();
            }
        });
    }

    public void delete(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.deleteSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.deleteFail();
            }
        });
    }
}
