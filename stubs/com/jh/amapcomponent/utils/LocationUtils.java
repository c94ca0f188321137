/* Stand-in for the map component's location permission check: asks an activity's user for the location permissions that aren't granted. */
package com.jh.amapcomponent.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class LocationUtils {
    public static final int REQUEST_CODE = 1002;

    /** Whether the location permissions are granted; where they aren't and context is an activity, asks for them. */
    public static boolean checkLocationPermission(Context context, Object tag) {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
                }
                return false;
            }
        }
        return true;
    }
}
