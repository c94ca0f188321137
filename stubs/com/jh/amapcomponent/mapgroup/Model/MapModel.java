/* Stand-in for the map component's point record: coordinates (as text) and whether its marker stands on top. */
package com.jh.amapcomponent.mapgroup.Model;

public class MapModel {
    private String ordinateLat;
    private String ordinateLon;
    private boolean top;

    public String getOrdinateLat() {
        return ordinateLat;
    }

    public void setOrdinateLat(String ordinateLat) {
        this.ordinateLat = ordinateLat;
    }

    public String getOrdinateLon() {
        return ordinateLon;
    }

    public void setOrdinateLon(String ordinateLon) {
        this.ordinateLon = ordinateLon;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
