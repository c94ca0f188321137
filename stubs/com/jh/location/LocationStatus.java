/* Stand-in for the location component's error notice: the error text as a toast. */
package com.jh.location;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;

public class LocationStatus {

    public static void showLocationErrorMsg(String errorContent) {
        BaseToast.getInstance(AppSystem.getInstance().getContext(), errorContent).show();
    }
}
