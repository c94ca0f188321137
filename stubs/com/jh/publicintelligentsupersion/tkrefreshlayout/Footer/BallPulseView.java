/* Stand-in for the platform UI kit's load-more footer: a spinner, like the refresh header. */
package com.jh.publicintelligentsupersion.tkrefreshlayout.Footer;

import android.content.Context;

import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class BallPulseView extends ProgressLayout {
    public BallPulseView(Context context) {
        super(context);
    }
}
