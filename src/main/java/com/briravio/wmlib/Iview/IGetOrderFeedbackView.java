package com.briravio.wmlib.Iview;

/**
 * Callbacks for one page of the order feedback list, passed as the raw reply.
 */
public interface IGetOrderFeedbackView {
    void getOrderFeedbackSuccess(String json);
    void getOrderFeedbackFail();
}
