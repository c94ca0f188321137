/*
 * Holds one shared progress dialog in static fields. The dialog is reused for the same Context,
 * replaced when the Context changes, and dismissed and dropped on hide.
 */
package com.video.monitor.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;

public class FiveDialogUtils {
    public static ProgressDialog progressDialog = null;
    public static Context mContext;

    public static void showDialogProgress(Context context, String str) {
        if (context != null) {
            // A dialog built for another Context is dismissed and discarded before a new one is
            // created for this Context.
            if (progressDialog != null && mContext != context) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            mContext = context;
            if (progressDialog == null) {
                // A null message falls back to the default loading text.
                progressDialog = ProgressDialogUtils.getDialog(context, str == null ? "加载中..." : str);
            }
            progressDialog.show();
        }
    }

    public static void hiddenDialogProgress() {
        // A dialog that exists but is not showing is kept, and the next show call for the same
        // Context reuses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

            progressDialog = null;
        }
    }
}
