package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.TitleBeanResp;

/**
 * Callbacks for the home page's column titles.
 */
public interface IPartyTrendView {
    void getChildTabSuccess(TitleBeanResp resp);
    void getChildTabFail();
}
