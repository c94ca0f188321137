/* Stand-in for the platform's logger. */
package com.jh.util;

import android.util.Log;

public class LogUtil {
    public static void println(String message) {
        Log.d("APP123", String.valueOf(message));
    }
}
