/* Stand-in for the location component's listener interface. */
package com.jh.locationcomponentinterface.listener;

import com.jh.locationcomponentinterface.dto.LocationInfo;

public interface JHLocationListener {
    void onLocationChanged(LocationInfo locationInfo, boolean uploadImmediately);

    void onError(String errorCode, String errorContent);

    void onComponentNotExisted();
}
