/* Stand-in for the platform UI kit's progress dialog factory. */
package com.jh.publicintelligentsupersion.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;

public class ProgressDialogUtils {
    public static ProgressDialog getDialog(Context context, String message) {
        return new ProgressDialog(context, message);
    }
}
