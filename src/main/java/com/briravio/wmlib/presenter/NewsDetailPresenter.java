/*
 * Backs a news detail screen with comment submission and comment listing. Both go through the
 * generic endpoint, so the caller's map decides which server action runs. A submission reply is
 * parsed into a NormalResponse. A comment list is passed on as the raw string for the view to
 * parse.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.INewsDetailView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.NormalResponse;

import java.util.Map;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView> {
    public NewsDetailPresenter(INewsDetailView view) {
        super(view);
    }

    public void sumitComment(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                // The view gets a typed NormalResponse, so it can inspect the server's own result
                // fields even though the request itself succeeded.
                NormalResponse response = JSON.parseObject(s, NormalResponse.class);
                mView.sumitCommentSuccess(response);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.sumitCommentFail();
            }
        });
    }

    public void getCommentList(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getCommentListSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getCommentListFail();
            }
        });
    }
}
