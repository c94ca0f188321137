/*
 * A base fragment for screens that have the patrol title bar. initTitle looks the bar's views up
 * in the subclass's root view and sets them. The fields it fills let the subclass attach click
 * handlers and change the right icon later.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;

/**
 * A fragment whose layout holds the patrol title bar (patrol_title_cancel, patrol_title_text,
 * patrol_title_rightimg); the subclass binds it with initTitle and handles its clicks.
 */
public class PatrolBaseTitleFragment extends Fragment {

    /**
     * Both fields stay null until initTitle has run.
     */
    protected ImageView backImage;
    protected ImageView patrol_title_rightimg;

    /**
     * Binds the title bar in root: the back and right buttons are shown as asked, the title in its
     * colour, the back icon, and a right icon when rightImgRes isn't 0.
     */
    public void initTitle(View root, boolean showBack, boolean showRight, String title, int titleColor, int backIconRes, int rightImgRes) {
        backImage = root.findViewById(R.id.patrol_title_cancel);
        patrol_title_rightimg = root.findViewById(R.id.patrol_title_rightimg);
        TextView titleText = root.findViewById(R.id.patrol_title_text);
        backImage.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // Set even when the back button is hidden; a resource of 0 clears the image.
        backImage.setImageResource(backIconRes);
        patrol_title_rightimg.setVisibility(showRight ? View.VISIBLE : View.GONE);
        titleText.setText(title);
        titleText.setTextColor(titleColor);
        // A value of 0 keeps whatever right icon the layout already has.
        if (rightImgRes != 0) {
            setRightImgRes(rightImgRes);
        }
    }

    public void setRightImgRes(int res) {
        // initTitle must run first, because that is where the view is looked up.
        patrol_title_rightimg.setImageResource(res);
    }

    /** A short toast; nothing once the fragment has no screen. */
    public void showMessage(Context context, String message) {
        if (context != null) {
            BaseToastV.getInstance(context).showToastShort(message);
        }
    }
}
