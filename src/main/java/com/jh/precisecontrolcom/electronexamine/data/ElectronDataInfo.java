/*
 * Read-only record filled by a JSON reader. It is Serializable so it can travel in an Intent or
 * Bundle, and the fixed serialVersionUID keeps serialized copies compatible while the fields stay
 * the same.
 */
package com.jh.precisecontrolcom.electronexamine.data;

import java.io.Serializable;

/**
 * One electronic-inspection record: the store, who inspected it and when and where, the result,
 * and how a failed result is handled (HandleType -1: nothing to handle). The fields are named as
 * the JSON keys.
 */
public class ElectronDataInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String StoreName;
    private String InspectUserName;
    private String InspectDate;
    private String InspectAddr;
    private String HandleTypeValue;
    /**
     * An int code. HandleTypeValue is the matching text to show.
     */
    private int HandleType;
    /**
     * The result as display text; no code here derives it from another field.
     */
    private String InspectResultValue;

    public String getStoreName() {
        return StoreName;
    }

    public String getInspectUserName() {
        return InspectUserName;
    }

    public String getInspectDate() {
        return InspectDate;
    }

    public String getInspectAddr() {
        return InspectAddr;
    }

    public String getHandleTypeValue() {
        return HandleTypeValue;
    }

    public int getHandleType() {
        return HandleType;
    }

    public String getInspectResultValue() {
        return InspectResultValue;
    }
}
