package com.jh.report.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Description: 自动换行的 LinearLayout
 */
public class MWarpLinearLayout extends LinearLayout {

    public MWarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
