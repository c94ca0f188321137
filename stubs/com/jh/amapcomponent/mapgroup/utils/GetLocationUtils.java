/* Stand-in for the map component's one-shot location request: asks the location service for a fix and tells the callback, on the main thread, whether there is one. */
package com.jh.amapcomponent.mapgroup.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.amapcomponent.mapgroup.impl.ILocationResultCallBack;
import com.jh.location.LocationService;

public class GetLocationUtils {
    private static final GetLocationUtils INSTANCE = new GetLocationUtils();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ILocationResultCallBack callBack;

    public static GetLocationUtils getInstance(Context context) {
        return INSTANCE;
    }

    public void setiLocationResultCallBack(ILocationResultCallBack callBack) {
        this.callBack = callBack;
    }

    public void getLocation() {
        final ILocationResultCallBack target = callBack;
        final boolean fixed = LocationService.getInstance().getLastLocation() != null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (fixed) {
                    target.success();
                } else {
                    target.fail();
                }
            }
        });
    }
}
