/* Stand-in for the Umeng analytics helper (an analytics service, not rebuilt): logs the event. */
package com.jinher.umeng;

import android.content.Context;
import android.util.Log;

public class UmengUtils {
    public static void onEvent(Context context, String event, String label) {
        Log.i("Umeng", event + " " + label);
    }
}
