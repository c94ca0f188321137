/* Stand-in for the map location component (a device): it reports the position of the settings (appId.xml keys latitude, longitude, address, district) to each registered listener. */
package com.jh.amaplocationcomponent.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.common.app.application.AppSystem;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {
    private static final LocationUtils INSTANCE = new LocationUtils();
    private final List<JHLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LocationUtils getInstance() {
        return INSTANCE;
    }

    /** Registers the listener and posts the current position to it. */
    public void registerListener(Context context, final JHLocationListener listener) {
        listeners.add(listener);
        handler.post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            LocationInfo info = currentLocation();
            if (info == null) {
                listener.onError("0", "no position");
            } else {
                listener.onLocationChanged(info, false);
            }
        });
    }

    /** Removes every registered listener. */
    public void unregisterDistanceListener() {
        listeners.clear();
    }

    /** The position of the settings, or null when they name none. */
    public static LocationInfo currentLocation() {
        AppSystem settings = AppSystem.getInstance();
        String lat = settings.readXMLFromAssets("appId.xml", "latitude");
        String lng = settings.readXMLFromAssets("appId.xml", "longitude");
        if (lat == null || lng == null || lat.isEmpty() || lng.isEmpty()) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.setLatitude(Double.parseDouble(lat));
        info.setLongitude(Double.parseDouble(lng));
        info.getAddresses().add(settings.readXMLFromAssets("appId.xml", "address"));
        info.setDistrict(settings.readXMLFromAssets("appId.xml", "district"));
        return info;
    }
}
