/*
 * Result callbacks for a news request; success delivers a parsed TableBean.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.TableBean;

public interface IGetNewsView
{
    void getHomeNewsSuccess(TableBean bean);
    void getHomeNewsFail();
}
