/* Stand-in for the precise-control component's business event (posted on the event bus when a report changes). */
package com.jh.precisecontrolinterface.event;

public class PreciseBusinessEvent {
    private int intFlag;
    private String stFlag;

    public int getIntFlag() {
        return intFlag;
    }

    public void setIntFlag(int intFlag) {
        this.intFlag = intFlag;
    }

    public String getStFlag() {
        return stFlag;
    }

    public void setStFlag(String stFlag) {
        this.stFlag = stFlag;
    }
}
