/*
 * A LinearLayoutManager with the default vertical orientation that turns on auto-measure in its
 * one constructor, so a wrap_content RecyclerView measures to the full height of its rows.
 */
package com.jh.precisecontrolcom.patrol.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that takes the height of all its rows, for a list inside a scroll view: the
 * layout manager measures every child (auto-measure) when the list wraps its content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
