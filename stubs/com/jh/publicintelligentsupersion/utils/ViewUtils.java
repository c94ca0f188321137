/* Stand-in for the platform UI kit's view helper: a rounded background of one colour with a shadow (as elevation). */
package com.jh.publicintelligentsupersion.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewUtils {
    public static void setShadowDrawable(View view, int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(radius);
        view.setBackground(background);
        view.setElevation(shadowRadius);
    }
}
