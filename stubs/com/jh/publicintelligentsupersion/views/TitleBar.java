/* Stand-in for the platform UI kit's title bar, built in code: a back arrow on the left, the title (with an optional icon right of it) in the centre, a text on the right, each reporting its clicks to the listener. */
package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {
    public interface OnViewClickListener {
        void onLeftClick();

        void onRightClick();

        void onCenterClick();
    }

    private final TextView left;
    private final TextView title;
    private final TextView right;
    private OnViewClickListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        left = addText("〈", 0);
        title = addText("", 1);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        right = addText("", 0);
        OnClickListener clicks = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (v == left) {
                    listener.onLeftClick();
                } else if (v == title) {
                    listener.onCenterClick();
                } else {
                    listener.onRightClick();
                }
            }
        };
        left.setOnClickListener(clicks);
        title.setOnClickListener(clicks);
        right.setOnClickListener(clicks);
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Shows the drawable right of the title. */
    public void setTitleRightRes(int drawable) {
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    public void setRightText(String text, int color) {
        right.setText(text);
        right.setTextColor(color);
    }

    public void setOnViewClick(OnViewClickListener listener) {
        this.listener = listener;
    }
}
