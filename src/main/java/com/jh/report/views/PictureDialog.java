/*
 * A dialog built from report_picture_dialog. The constructor wires the close, retake and upload
 * buttons to onClick; showDialg puts the bitmap in the image view and shows the dialog; onClick
 * forwards each tap to the DialogCallBack.
 */
package com.jh.report.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jh.commonlib.report.R;

/**
 * Preview of a shot with three actions: close, retake and upload. The callback is read at tap
 * time, so it may be set after showDialg.
 */
public class PictureDialog extends Dialog implements View.OnClickListener {

    private DialogCallBack dialogCallBack;
    private ImageView pictureImage;

    public PictureDialog(Context context) {
        super(context);
        setContentView(R.layout.report_picture_dialog);
        pictureImage = (ImageView) findViewById(R.id.picture_image);
        findViewById(R.id.picture_close).setOnClickListener(this);
        findViewById(R.id.picture_rephoto).setOnClickListener(this);
        findViewById(R.id.picture_upload).setOnClickListener(this);
    }

    public void showDialg(Bitmap bitmap) {
        pictureImage.setImageBitmap(bitmap);
        show();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    @Override
    public void onClick(View v) {
        // Taps made before a callback is set do nothing. The dialog never dismisses itself here,
        // so the callback must dismiss it if it should close.
        if (dialogCallBack == null) {
            return;
        }
        if (v.getId() == R.id.picture_close) {
            dialogCallBack.leftCallback();
        } else if (v.getId() == R.id.picture_rephoto) {
            dialogCallBack.rephotoCallBack();
        } else {
            dialogCallBack.upLoadCallBack();
        }
    }

    /**
     * leftCallback answers the close button, rephotoCallBack the retake button and upLoadCallBack
     * the upload button.
     */
    public interface DialogCallBack {
        void leftCallback();

        void rephotoCallBack();

        void upLoadCallBack();
    }
}
