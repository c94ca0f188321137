/* Stand-in for the platform's panel animations: slides a side panel in from, or out to, the right edge. */
package com.jh.publicintelligentsupersion.utils;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class AnimalUtils {
    /** Shows the panel and slides it in over distance pixels; the shade beside it shows with it. */
    public static void showTranslationAnimal(View panel, View shade, int duration, int distance) {
        panel.setVisibility(View.VISIBLE);
        shade.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(distance, 0, 0, 0);
        animation.setDuration(duration);
        panel.startAnimation(animation);
    }

    /** Slides the panel out over distance pixels. */
    public static void hiddenTranslationAnima(View panel, View shade, int duration, int distance) {
        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
        animation.setDuration(duration);
        panel.startAnimation(animation);
    }
}
