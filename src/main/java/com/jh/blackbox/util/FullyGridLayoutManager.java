/*
 * Differs from GridLayoutManager only in that its one constructor turns on auto-measure; no other
 * parent constructor is offered.
 */
package com.jh.blackbox.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that takes the height of all its rows, for a grid inside a list item: the layout manager
 * measures every child (auto-measure) when the grid wraps its content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

	public FullyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
		setAutoMeasureEnabled(true);
	}
}
