/* Stand-in for the watermark camera's screen base: a support FragmentActivity that hosts the photograph fragment. */
package com.jh.utils.watermark;

import android.support.v4.app.FragmentActivity;

public class BasePhotographActivity extends FragmentActivity {
}
