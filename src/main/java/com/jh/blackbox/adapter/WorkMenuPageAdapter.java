/*
 * Serves pages straight from the list it was given, not a copy, so the page count and order always
 * follow that list as it stands.
 */
package com.jh.blackbox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The work list's pages, one fragment each; the tab titles are set by index afterwards.
 */
public class WorkMenuPageAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragments;

	public WorkMenuPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// position runs from 0 to getCount() - 1, as the pager asks.
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
