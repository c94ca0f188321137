/*
 * Shared helpers for the patrol screens. width stays 0 until getSysNum is called, so a subclass
 * calls it before any animation reads width.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.jh.app.util.BaseToastV;
import com.jh.fragment.JHFragmentActivity;

/**
 * The base of the patrol screens: the screen's size for the side-panel animations, and a toast.
 */
public class PatrolBaseFragmentActivity extends JHFragmentActivity {

    /** Screen width in pixels, filled by getSysNum. */
    protected int width;

    public void getSysNum(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
    }

    public void showMessage(Context context, String msg) {
        BaseToastV.getInstance(context).showToastShort(msg);
    }
}
