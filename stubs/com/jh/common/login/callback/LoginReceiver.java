/* Stand-in for the platform's sign-in broadcast: keeps the registered callbacks and tells them of sign-in, sign-out and cancel. */
package com.jh.common.login.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LoginReceiver {
    private static final List<LoginCallback> CALLBACKS = new ArrayList<>();

    public static void registerCallBack(Context context, LoginCallback callback) {
        CALLBACKS.add(callback);
    }

    public static void unregisterCallBack(Context context, LoginCallback callback) {
        CALLBACKS.remove(callback);
    }

    public static void notifyLogin(String userId) {
        for (LoginCallback callback : new ArrayList<>(CALLBACKS)) {
            callback.login(userId, false);
        }
    }

    public static void notifyLogout(String userId) {
        for (LoginCallback callback : new ArrayList<>(CALLBACKS)) {
            callback.logout(userId);
        }
    }

    public static void notifyCancel() {
        for (LoginCallback callback : new ArrayList<>(CALLBACKS)) {
            callback.loginCancel();
        }
    }
}
