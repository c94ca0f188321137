/* Stand-in for the platform UI kit's footer that tells there is nothing more to load. */
package com.jh.publicintelligentsupersion.tkrefreshlayout.Footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LoadNonDataView extends TextView {
    public LoadNonDataView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("没有更多数据了");
    }
}
