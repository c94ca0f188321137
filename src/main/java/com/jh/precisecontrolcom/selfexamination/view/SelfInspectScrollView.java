package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view that holds the check calendar and its statistics.
 */
public class SelfInspectScrollView extends ScrollView {

    public SelfInspectScrollView(Context context) {
        super(context);
    }

    public SelfInspectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
