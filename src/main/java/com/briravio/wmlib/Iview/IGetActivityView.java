package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.NewsActivityBean;

/**
 * Callbacks for one page of the activity news list.
 */
public interface IGetActivityView {
    void getActivityNewsSuccess(NewsActivityBean bean);
    void getActivityNewsFail();
}
