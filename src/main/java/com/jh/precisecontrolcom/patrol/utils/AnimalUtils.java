/*
 * Each method starts two ObjectAnimators together with the same duration: one for the panel's
 * translationX and one for the back view's alpha.
 */
package com.jh.precisecontrolcom.patrol.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides a side panel in from the right edge and out again, fading the dimmed view beside it.
 */
public class AnimalUtils {

    public static void showTranslationAnimal(View panel, View backView, int duration, int width) {
        // The panel starts width px right of its laid-out position and ends at 0, so a width of
        // 600 slides it 600 px left into place.
        ObjectAnimator.ofFloat(panel, "translationX", width, 0).setDuration(duration).start();
        ObjectAnimator.ofFloat(backView, "alpha", 0, 1).setDuration(duration).start();
    }

    public static void hiddenTranslationAnima(View panel, View backView, int duration, int width) {
        // Only moves and fades the views; their visibility is left as it was.
        ObjectAnimator.ofFloat(panel, "translationX", 0, width).setDuration(duration).start();
        ObjectAnimator.ofFloat(backView, "alpha", 1, 0).setDuration(duration).start();
    }
}
