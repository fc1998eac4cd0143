/*
 * Requests the activity category list, which takes no parameters. The raw reply string goes to
 * IGetUnitView.getUnitSuccess, and any failure goes to getUnitFail.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IGetUnitView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

public class GetUnitPresenter extends BasePresenter<IGetUnitView> {
    public GetUnitPresenter(IGetUnitView view) {
        super(view);
    }

    public void getUnitList() {
        addSubscription(mApiService.getHuoDongFeiLei(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getUnitSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getUnitFail();
            }
        });
    }
}
