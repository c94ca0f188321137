/*
 * Adds no behavior of its own: the constructor passes the FragmentManager and fragment list
 * straight to WorkMenuPageAdapter, so paging and fragment lookup all come from that class.
 */
package com.jh.report.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jh.blackbox.adapter.WorkMenuPageAdapter;

import java.util.List;

/**
 * Pages over the given fragments, in list order: the work menu's pager under the name the report
 * home uses.
 */
public class FragmentViewPagerAdaper extends WorkMenuPageAdapter {

    public FragmentViewPagerAdaper(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
