/* Stand-in for the map location component (a device): the position of the settings (appId.xml keys latitude, longitude, address, district), told to listeners through the location service. */
package com.jh.amaplocationcomponent.location;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {
    private static final LocationUtils INSTANCE = new LocationUtils();
    private final List<JHLocationListener> listeners = new ArrayList<>();

    public static LocationUtils getInstance() {
        return INSTANCE;
    }

    /** Registers the listener with the location service, which posts it the current position. */
    public void registerListener(Context context, JHLocationListener listener) {
        listeners.add(listener);
        LocationService.getInstance().registerListener(context, 0, listener);
    }

    /** Removes every listener registered here. */
    public void unregisterDistanceListener() {
        for (JHLocationListener listener : listeners) {
            LocationService.getInstance().unregisterListener(listener);
        }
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
