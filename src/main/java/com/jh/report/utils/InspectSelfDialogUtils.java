/*
 * Keeps one shared progress dialog in static fields, tied to the context that last showed it.
 * Showing from a different context dismisses the old dialog and builds a new one. Showing again
 * from the same context reuses the existing dialog, so a new msg is then ignored.
 */
package com.jh.report.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;

public class InspectSelfDialogUtils {

    public static ProgressDialog progressDialog = null;

    public static Context mContext = null;

    /**
     * 显示提示框
     */
    public static void showDialogProgress(Context context, String msg) {
        if (context == null) {
            return;
        }
        // Contexts are compared by reference, so only the identical object reuses the dialog.
        if(progressDialog != null && mContext != context){
            progressDialog.dismiss();
            progressDialog = null;
        }
        mContext = context;
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(context,
                    msg == null ? "加载中..." : msg);
        }
        progressDialog.show();
    }

    /**
     * 隐藏提示框
     */
    public static void hiddenDialogProgress() {
        // A dialog that exists but is not showing is kept and reused by the next show from the
        // same context.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

}
