/*
 * A GridView that measures every row at full height instead of scrolling, so it can sit inside a
 * scrolling parent.
 */
package com.jh.report.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Description: 不滚动的 GridView，高度量到全部内容
 */
public class CustomeGridView extends GridView {

    public CustomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec. With AT_MOST, the grid
        // measures all of its rows, up to that bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
