/* Stand-in for the location component's position record: addresses, coordinates and district. */
package com.jh.locationcomponentinterface.dto;

import java.util.ArrayList;
import java.util.List;

public class LocationInfo {
    private List<String> addresses = new ArrayList<>();
    private double latitude;
    private double longitude;
    private String district;

    public List<String> getAddresses() {
        return addresses;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
