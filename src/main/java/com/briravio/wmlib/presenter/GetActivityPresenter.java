/*
 * Requests one page of activity news by page id, parses the reply with fastjson into a
 * NewsActivityBean and hands the parsed bean to the view; a failure reaches the view only as
 * getActivityNewsFail, without code or message.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IGetActivityView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.NewsActivityBean;

/**
 * Loads one page of the activity news and parses it into a NewsActivityBean.
 */
public class GetActivityPresenter extends BasePresenter<IGetActivityView> {
    public GetActivityPresenter(IGetActivityView view) {
        super(view);
    }

    public void getActivityNews(int pageId) {
        addSubscription(mApiService.getActivityNews(pageId), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // Parsing happens inside the success callback, so the view never sees the raw
                // reply string.
                NewsActivityBean bean = JSON.parseObject(s, NewsActivityBean.class);
                mView.getActivityNewsSuccess(bean);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getActivityNewsFail();
            }
        });
    }
}
