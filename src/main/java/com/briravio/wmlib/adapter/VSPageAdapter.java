package com.briravio.wmlib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briravio.wmlib.bean.VSTableBean;

import java.util.List;

/**
 * Volunteer-service tab pages; VSTableBean.ContentBean is TitleBeanResp's, so the trends pager
 * does the work.
 */
public class VSPageAdapter extends TrendsPageAdapter {

    public VSPageAdapter(FragmentManager fm, List<Fragment> fragments, List<VSTableBean.ContentBean> titles) {
        super(fm, fragments, titles);
    }
}
