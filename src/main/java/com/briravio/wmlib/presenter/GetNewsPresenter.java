/*
 * Fetches one page of child news for a given id. The reply is parsed with fastjson into a
 * TableBean before it reaches IGetNewsView, and a failure is reported as getHomeNewsFail with no
 * error details.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IGetNewsView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.TableBean;

public class GetNewsPresenter extends BasePresenter<IGetNewsView> {
    public GetNewsPresenter(IGetNewsView view) {
        super(view);
    }

    public void getHomeNews(String id, int pageId) {
        addSubscription(mApiService.getHomeChildNews(id, pageId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The view receives an already-typed TableBean, so it does not parse the reply
                // itself.
                TableBean tableBean = JSON.parseObject(s, TableBean.class);
                mView.getHomeNewsSuccess(tableBean);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getHomeNewsFail();
            }
        });
    }
}
