/* Stand-in for the UI kit's two-button alert dialog. */
package com.jh.publicintelligentsupersion.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    public interface OnDiaLogClick {
        void onRight();

        void onLeft();
    }

    public static AlertDialog createAlertDialog(Context context, String msg, String left, String right, final OnDiaLogClick onDiaLogClick) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDiaLogClick.onLeft();
                    }
                })
                .setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDiaLogClick.onRight();
                    }
                })
                .show();
    }
}
