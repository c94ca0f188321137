/*
 * Shows and controls one app-wide progress dialog through static state. showDialogProgress
 * inflates the progress layout, replaces any dialog still tracked, and stores the dialog, its text
 * view and the context in static fields. setDialogText, setNoCancle and hiddenDialogProgress act
 * on those fields, and each does nothing until a show call has set them and while the dialog is
 * not showing. Callers must therefore call showDialogProgress before the other methods.
 */
package com.jh.precisecontrolcom.patrol.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;

public class PatrolDialogUtils {

    /**
     * Shared by every caller and replaced on each show. The shown code never sets it back to null,
     * so after a dismiss it still points at the old dialog.
     */
    static Dialog dialog = null;

    /**
     * Text view of the most recently inflated layout; setDialogText writes to it.
     */
    static TextView progressText = null;

    int width = 0;

    int height = 0;

    /**
     * Shows the progress dialog with an optional message; a null context does nothing. Besides a
     * failed dismiss of the earlier dialog, only Resources.NotFoundException is caught, and any
     * other exception reaches the caller.
     */
    public static void showDialogProgress(Context context, String info) {
        if (context != null) {
            try {
                // Stored before inflation, so the guards in the other methods treat the context as
                // set even if a later step throws.
                mcontext = context;
                View view = LayoutInflater.from(context).inflate(R.layout.patrol_inspect_base_progress, null);
                progressText = (TextView) view.findViewById(R.id.text);
                if (!TextUtils.isEmpty(info)) {
                    progressText.setVisibility(View.VISIBLE);
                    progressText.setText(info);
                }
                LinearLayout layout = (LinearLayout)view.findViewById(R.id.loading_progress);
                layout.setVisibility(View.VISIBLE);
                // Measuring with zero (unspecified) specs gives the view's natural size, which
                // later becomes the window size.
                view.measure(0, 0);
                // Any dialog still tracked is dismissed first, so repeated calls replace it
                // instead of stacking a second one. One whose screen is gone can't be dismissed.
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog = new Dialog(context, R.style.inspect_self_dialog);
                // The content view and window attributes are applied after show, and the window
                // size comes from the earlier measure rather than from the dialog's own layout.
                dialog.show();
                dialog.setContentView(view);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                lp.width = view.getMeasuredWidth();
                lp.height = view.getMeasuredHeight();
                // Alpha applies to the whole window, so the content is also 80% opaque, not just
                // the background.
                lp.alpha = 0.8f;
                dialogWindow.setAttributes(lp);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the context from the last show call. In the shown code it is used only as the
     * not-yet-shown guard.
     */
    static Context mcontext = null;

    public static void setDialogText(String text) {
        if (mcontext != null && dialog != null && dialog.isShowing() && progressText != null) {
            progressText.setText(text);
        }
    }

    public static void setNoCancle() {
        if (mcontext != null && dialog != null && dialog.isShowing()) {
            try {
                dialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void hiddenDialogProgress() {
        // Only a visible dialog is dismissed. The static reference stays, so a later show
        // dismisses it again before replacing it.
        if (mcontext != null && dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
