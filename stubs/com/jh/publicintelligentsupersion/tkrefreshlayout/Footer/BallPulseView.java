/* Stand-in for the platform UI kit's load-more footer: a spinner. */
package com.jh.publicintelligentsupersion.tkrefreshlayout.Footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class BallPulseView extends FrameLayout {
    public BallPulseView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
