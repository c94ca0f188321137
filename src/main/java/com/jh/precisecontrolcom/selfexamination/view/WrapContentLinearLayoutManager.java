/*
 * A LinearLayoutManager whose onLayoutChildren delegates to the standard layout and, when that
 * throws IndexOutOfBoundsException, prints the stack trace and returns normally.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives a list emptied without a notify: the layout pass that
 * finds the adapter's count changed under it is dropped instead of crashing, and the notify that
 * follows lays the rows out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the layout pass still
        // reaches RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
