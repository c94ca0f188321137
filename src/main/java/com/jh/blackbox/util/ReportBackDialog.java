/*
 * Builds and immediately shows a full-width dialog anchored to the bottom of the screen, with
 * three choices: go back, save then go back, or cancel. The constructor stores the listener and
 * calls init, so creating the object is what puts the dialog on screen. onClick forwards each tap
 * to the matching listener method and leaves the dialog open, so the caller closes it with
 * hideDiloag.
 */
package com.jh.blackbox.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jh.blackbox.R;

/**
 * <p>底部弹出的返回确认对话框</p>
 * <br>
 */
public class ReportBackDialog implements View.OnClickListener {
    /**
     * Receives the three button events; when it is null, taps do nothing.
     */
    private OnButtonClickListener mClickListener;
    private Context mContext;
    /**
     * Created once in init and shown there; hideDiloag dismisses this same instance.
     */
    Dialog dialog;

    public interface OnButtonClickListener {
        void onBack();

        void onSaveToBack();

        void onCancle();
    }

    public ReportBackDialog(Context context, OnButtonClickListener
            onButtonClickListener) {
        mContext = context;
        mClickListener = onButtonClickListener;
        init();
    }



    private void init() {
        //1.得到Dialog
        dialog = new Dialog(mContext, R.style.Box_ReporyBottomDialog);
        //2.得到加载的View
        View contentView = LayoutInflater.from(mContext).
                inflate(R.layout.layout_box_report_bottom, null);

        //返回按钮
        contentView.findViewById(R.id.tv_back).setOnClickListener(
                this);
        //保存并返回按钮
        contentView.findViewById(R.id.tv_save_to_back).
                setOnClickListener(this);
        //取消初始化
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(this);

        //3.将View添加到dialog中
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        //4.设置窗口的属性

        //设置显示在底部
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // These attributes change before show(), so the window is added already pinned to the
        // bottom edge, stretched to full width and only as tall as its content.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        //5.显示Dialog
        dialog.show();

        //设置从底部进入的动画
        window.setWindowAnimations(R.style.Box_BottomDialogAnimation);
    }

    /**
     * 隐藏Dialog
     */
    public void hideDiloag() {
        // dismiss() takes the window away, so a screen that then finishes leaves none behind. Button
        // taps never close it, so the listener must call this.
        dialog.dismiss();
    }

    /**
     * Matches the tapped view's id against the three buttons wired in init and ignores any other
     * id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {//返回按钮
            if (mClickListener != null) {
                mClickListener.onBack();
            }

        } else if (v.getId() == R.id.tv_save_to_back) {//保存并返回按钮
            if (mClickListener != null) {
                mClickListener.onSaveToBack();
            }

        } else if (v.getId() == R.id.tv_cancle) {//取消按钮
            if (mClickListener != null) {
                mClickListener.onCancle();
            }
        }
    }
}
