/* Stand-in for the platform UI kit's state view, built in code: a placeholder image and a hint for the no-data and no-network states. */
package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PbStateView extends LinearLayout {
    private final ImageView image;
    private final TextView hint;
    private CharSequence placeHint = "暂无数据";

    public PbStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hint = new TextView(context);
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setGravity(Gravity.CENTER);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPlaceImg(int drawable, int width, int height) {
        image.setImageResource(drawable);
        image.setLayoutParams(new LayoutParams(width, height));
    }

    public void setPlaceHint(int text) {
        placeHint = getResources().getText(text);
    }

    public void setPlaceHint(String text) {
        placeHint = text;
    }

    /** Shows the no-data state: the placeholder image and hint (the flag is passed either way by the callers and changes nothing here). */
    public void setNoDataShow(boolean flag) {
        hint.setText(placeHint);
        image.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /** Shows the no-network state. */
    public void setNoNetWorkShow(boolean flag) {
        hint.setText("网络不可用，请检查网络");
        image.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /** The data is shown: the state view steps aside. */
    public void setDataShow(boolean flag) {
        setVisibility(GONE);
    }
}
