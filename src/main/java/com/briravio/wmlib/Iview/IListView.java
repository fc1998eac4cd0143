package com.briravio.wmlib.Iview;

/**
 * Callbacks for any list request, passed as the raw reply.
 */
public interface IListView {
    void getListSuccess(String json);
    void getListFail();
}
