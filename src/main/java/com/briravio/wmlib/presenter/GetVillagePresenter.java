/*
 * Sends generic requests for village lists and reports them to IAllVillageListView through two
 * separate callback pairs. The map-only overload uses the default endpoint and answers through
 * getListSuccess and getListFail. The overload with an explicit URL answers through
 * getChildListSuccess and getChildListFail, so the view can tell the two kinds of reply apart.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IAllVillageListView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class GetVillagePresenter extends BasePresenter<IAllVillageListView> {
    public GetVillagePresenter(IAllVillageListView view) {
        super(view);
    }

    public void getList(Map<String, String> map) {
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

    /**
     * The url chooses the endpoint for a child-level list; its raw reply reaches the view
     * unparsed.
     */
    public void getList(String url, Map<String, String> map) {
        addSubscription(mApiService.baseQuest(url, map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getChildListSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getChildListFail();
            }
        });
    }
}
