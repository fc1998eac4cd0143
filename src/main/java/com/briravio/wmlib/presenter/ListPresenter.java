/*
 * Loads list data for IListView through a generic request, either on the default endpoint or on a
 * caller-given URL. Both overloads report to the same getListSuccess and getListFail callbacks. A
 * view that issues both kinds of request at once cannot tell from the callback which one replied.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IListView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.Map;

public class ListPresenter extends BasePresenter<IListView> {

    public ListPresenter(IListView view) {
        super(view);
    }


    /**
     * The caller's map carries every parameter, including which list to fetch, as
     * VSFragment.getData does.
     */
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

    public void getList(String url, Map<String, String> map) {
        addSubscription(mApiService.baseQuest(url, map), new SubscriberCallBack() {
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
}
