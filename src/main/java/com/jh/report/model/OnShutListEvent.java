/*
 * Holds one boolean flag, given to the constructor and changeable later through setShut.
 */
package com.jh.report.model;

public class OnShutListEvent {
    public boolean isShut() {
        return isShut;
    }

    public void setShut(boolean shut) {
        isShut = shut;
    }

    public OnShutListEvent(boolean isShut) {
        this.isShut = isShut;
    }

    private boolean isShut;
}
