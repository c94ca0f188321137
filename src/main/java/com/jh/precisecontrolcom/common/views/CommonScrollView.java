/*
 * Adds nothing to ScrollView. Its two constructors let it be built in code or inflated from XML.
 */
package com.jh.precisecontrolcom.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view that holds the task manager's header and lists, and the check calendar with its
 * statistics.
 */
public class CommonScrollView extends ScrollView {

    public CommonScrollView(Context context) {
        super(context);
    }

    public CommonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
