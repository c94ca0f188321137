/* Stand-in for the platform's location service (a device): the position is the one of the settings (appId.xml keys latitude, longitude). */
package com.jh.location;

import android.location.Location;

import com.jh.common.app.application.AppSystem;

public class LocationService {
    private static final LocationService INSTANCE = new LocationService();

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

    /** The device's position, or null where the settings name none. */
    public Location getLastLocation() {
        AppSystem settings = AppSystem.getInstance();
        String latitude = settings.readXMLFromAssets("appId.xml", "latitude");
        String longitude = settings.readXMLFromAssets("appId.xml", "longitude");
        if (latitude == null || longitude == null || latitude.isEmpty() || longitude.isEmpty()) {
            return null;
        }
        Location location = new Location("settings");
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
