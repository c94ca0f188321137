/*
 * A LinearLayout with no behavior of its own. The one-argument constructor delegates with null
 * attributes, so building it in code and inflating it from XML take the same path.
 */
package com.jh.report.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Description: 拍照页顶部栏，内容由布局给出
 */
public class MReportTopLayout extends LinearLayout {

    public MReportTopLayout(Context context) {
        this(context, null);
    }

    public MReportTopLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
