/* Stand-in for the platform's network check. */
package com.jh.net;

import android.content.Context;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return NetStatus.hasNet(context);
    }
}
