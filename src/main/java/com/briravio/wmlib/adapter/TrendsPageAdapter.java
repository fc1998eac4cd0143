/*
 * Backs a ViewPager with a prepared list of fragments, one page per entry and in list order.
 */
package com.briravio.wmlib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briravio.wmlib.bean.TitleBeanResp;

import java.util.List;

/**
 * One page per column; the tab strip draws the titles itself.
 */
public class TrendsPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TrendsPageAdapter(FragmentManager fm, List<Fragment> fragments, List<TitleBeanResp.ContentBean> titles) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1 and is used directly as the fragments list index.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
