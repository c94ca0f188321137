/*
 * A FragmentPagerAdapter over a fixed list of fragments, each paired with the title at the same
 * index.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments whose tab titles come from the given list, read each time a title is asked for.
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public TabViewPagerAdapter(FragmentManager manager, List<String> titles, List<Fragment> fragments) {
        super(manager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the manager has no fragment for that position yet; fragments already
        // created are reused.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments, so titles must have at least as many entries or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
