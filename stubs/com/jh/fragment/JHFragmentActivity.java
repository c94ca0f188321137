/* Stand-in for the platform's activity base, on the support FragmentActivity. */
package com.jh.fragment;

import android.support.v4.app.FragmentActivity;

public class JHFragmentActivity extends FragmentActivity {
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public boolean isDestory() {
        return destroyed || isFinishing();
    }
}
