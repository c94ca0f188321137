/* Stand-in for the live component's area record: a point of the map. */
package com.jh.liveinterface.dto;

public class AreaDto {
    private final String latitude;
    private final String longitude;

    public AreaDto(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
