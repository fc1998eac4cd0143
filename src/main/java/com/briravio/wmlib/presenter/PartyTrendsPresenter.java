/*
 * Loads the child tab titles for a trends screen. The reply is parsed into a TitleBeanResp before
 * it reaches IPartyTrendView, and a failure calls getChildTabFail with no details.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IPartyTrendView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.TitleBeanResp;

public class PartyTrendsPresenter extends BasePresenter<IPartyTrendView> {
    public PartyTrendsPresenter(IPartyTrendView view) {
        super(view);
    }

    public void getChildTab() {
        addSubscription(mApiService.getChildTab(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                TitleBeanResp titleBeanResp = JSON.parseObject(s, TitleBeanResp.class);
                mView.getChildTabSuccess(titleBeanResp);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getChildTabFail();
            }
        });
    }
}
