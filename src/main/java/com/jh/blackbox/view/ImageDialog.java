/*
 * Full-screen dialog that shows one image and two text buttons, and reports each tap to an
 * OnImageClick listener together with the dialog itself. Its views exist only after show(): show
 * inflates the layout, sizes the window to the display, then finds the image and buttons and
 * attaches their click handlers. The image and button-text setters therefore work on views that
 * show has already bound. They leave the current content unchanged when given an empty path, a
 * null bitmap or empty text.
 */
package com.jh.blackbox.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.blackbox.R;

import java.io.File;

/**
 * <p>全屏显示图片的对话框</p>
 * <br>
 */
public class ImageDialog extends Dialog {
    private TextView btnRestart;
    private TextView btnSure;
    private OnImageClick onImageClick;
    private Context context;
    private ImageView imageView;
	private DisplayMetrics display;      //得到屏幕大小

    public ImageDialog(Context context, boolean cancelable, DialogInterface
            .OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public ImageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Uses the box_Dialog_image style when no theme is given.
     */
    public ImageDialog(Context context) {
        this(context, R.style.box_Dialog_image);
    }

    @Override
    public void show() {
        // A fresh view is inflated on every call, so calling show again replaces the layout and
        // rebinds the fields to the new views.
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.layout_box_img_show, null);

        setContentView(dialogView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Starts from the window's current attributes so that only width and height change; a
        // 1080×2340-pixel display gives a 1080×2340 window.
        lp.copyFrom(window.getAttributes());
        display = context.getResources().getDisplayMetrics();

        lp.width = display.widthPixels;
        lp.height = display.heightPixels;
        super.show();
        // Applied after super.show(), once the window has been added.
        window.setAttributes(lp);
        setCancelable(true);
        initDialogView(dialogView);
        initDialogListener();
    }

    private void initDialogView(View
                                        view) {
        btnRestart = (TextView) view.findViewById(R.id.btn_restart);
        btnSure = (TextView) view.findViewById(R.id.btn_sure);


        imageView = (ImageView) view.findViewById(R.id.image);

    }

    /**
     * imageView is assigned only inside show(), so this must run after show(); the path is loaded
     * as a file URI.
     */
    public void setImageFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            imageView.setImageURI(Uri.fromFile(new File(path)));
        }
    }

    public void setImageFile(Bitmap bp) {
        if (bp != null) {
            imageView.setImageBitmap(bp);
        }
    }


    public void setSureText(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            btnSure.setText(txt);
        }
    }

    private void initDialogListener() {
        // The buttons never dismiss the dialog themselves; the listener receives the dialog so it
        // can close it.
        btnRestart.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClick != null) {
                    onImageClick.onRestart(ImageDialog.this);
                }
            }
        });

        btnSure.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClick != null) {
                    onImageClick.onsure(ImageDialog.this);
                }
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void dismissDialog() {
        Activity act = (Activity) context;
        if (this == null || act == null || act.isFinishing() ||
                act.isDestroyed()) {
            return;
        } else {
            this.dismiss();
        }
    }

    /**
     * Can be set before or after show, because the click handlers read this field at tap time.
     */
    public void setOnSelectClick(OnImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    public interface OnImageClick {
        void onRestart(ImageDialog dialog);

        void onsure(ImageDialog dialog);
    }
}
