/*
 * Only the XML constructor exists, so the view can be inflated from a layout but cannot be created
 * in code from a Context alone.
 */
package com.jh.report.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Description: a plain LinearLayout, the type of a field of MReportSubmitLayout that nothing assigns.
 */
public class MWarpLinearLayout extends LinearLayout {

    public MWarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
