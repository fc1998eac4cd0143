/*
 * Result callbacks for submitting a comment (parsed NormalResponse) and fetching comments (raw
 * JSON).
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.NormalResponse;

public interface INewsDetailView
{
    void sumitCommentSuccess(NormalResponse response);
    void sumitCommentFail();

    void getCommentListSuccess(String json);
    void getCommentListFail();
}
