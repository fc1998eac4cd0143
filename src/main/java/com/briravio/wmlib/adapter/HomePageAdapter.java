/*
 * Pages a list of fragments in a ViewPager. setFragments first removes the current fragments from
 * the FragmentManager and runs that removal at once, then swaps in the new list. Because
 * getItemPosition always returns POSITION_NONE, each notifyDataSetChanged makes the pager drop
 * every page and request it again through getItem.
 */
package com.briravio.wmlib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {


    private FragmentManager fm;

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces all pages to be rebuilt when the data set changes.
        return POSITION_NONE;
    }

    private List<Fragment> homeFragments;

    public HomePageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fm = fm;
        // The constructor copies the given list into its own ArrayList, while setFragments keeps a
        // reference to the caller's list.
        homeFragments = new ArrayList<>();
        homeFragments.addAll(list);
    }

    public void setFragments(List<Fragment> fragments) {
        if (homeFragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : homeFragments) {
                ft.remove(f);
            }
            ft.commit();
            // Running the removals synchronously ensures they complete before notifyDataSetChanged
            // asks for the new pages.
            fm.executePendingTransactions();
        }
        this.homeFragments = fragments;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int i) {
        return homeFragments.get(i);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return homeFragments == null ? 0 : homeFragments.size();
    }
}
