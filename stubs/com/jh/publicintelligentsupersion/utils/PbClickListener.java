/* Stand-in for the platform UI kit's click listener: hands each click to onClickView. */
package com.jh.publicintelligentsupersion.utils;

import android.view.View;

public abstract class PbClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        onClickView(view);
    }

    public abstract void onClickView(View view);
}
