/*
 * Builds the request parameters itself: id is fixed to diandanfankui and the page number is sent
 * as pageid. The raw reply string then goes to the view, or getOrderFeedbackFail is called on
 * failure.
 */
package com.briravio.wmlib.presenter;

import com.briravio.wmlib.Iview.IGetOrderFeedbackView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of the published order feedback (点单反馈); the reply goes raw to the view.
 */
public class GetOrderFeedbackPresenter extends BasePresenter<IGetOrderFeedbackView> {
    public GetOrderFeedbackPresenter(IGetOrderFeedbackView view) {
        super(view);
    }

    public void getFeedbackList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "diandanfankui");
        // The page number is sent as its decimal string, so page 2 becomes "2"; a new map for each
        // call keeps pages from sharing parameters.
        map.put("pageid", page + "");
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String s) {
                mView.getOrderFeedbackSuccess(s);
            }

            @Override
            protected void onFailure(int errorCode, String errorMessage) {
                mView.getOrderFeedbackFail();
            }
        });
    }
}
