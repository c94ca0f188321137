/* Stand-in for the platform's location service (a device): the position is the one of the settings (appId.xml keys latitude, longitude). */
package com.jh.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationService {
    private static final LocationService INSTANCE = new LocationService();
    private final List<JHLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** The device's position (the one of the settings, see LocationUtils.currentLocation), or null where the settings name none. */
    public Location getLastLocation() {
        LocationInfo info = LocationUtils.currentLocation();
        if (info == null) {
            return null;
        }
        Location location = new Location("settings");
        location.setLatitude(info.getLatitude());
        location.setLongitude(info.getLongitude());
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Registers the listener and posts it the settings' position; type is the request kind, which a fixed position doesn't vary. */
    public void registerListener(Context context, int type, final JHLocationListener listener) {
        listeners.add(listener);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                LocationInfo info = LocationUtils.currentLocation();
                if (info == null) {
                    listener.onError("0", "no position");
                } else {
                    listener.onLocationChanged(info, false);
                }
            }
        });
    }

    public void unregisterListener(JHLocationListener listener) {
        listeners.remove(listener);
    }
}
