/*
 * Builds the full addresses of the self-inspection calendar services by joining the base address,
 * a service prefix and a method name. Each getter calls HttpUrls.getBaseAddress() anew, so a base
 * address changed at run time is picked up by the next call, and nothing is cached.
 */
package com.jh.precisecontrolcom.selfexamination.net;

import com.jh.precisecontrolcom.common.contants.HttpUrls;

/**
 * The addresses of the self-inspection calendar, on the patrol base address: the marks of one
 * month and the task statistics of one year, each in the self, store and task form.
 */
public class SelfManagerContants {

    /**
     * Prefix shared by the three month-mark addresses; it ends in a slash so a method name can be
     * appended directly.
     */
    private static final String SELF_INSPECTION = "api/ComSelfInspection/";
    /**
     * Prefix shared by the three year-statistics addresses, built the same way.
     */
    private static final String CALENDAR = "api/Calendar/";

    /** The month marks of the user's own checks. */
    public static String GetComSelfInspectionByStoreIdAndUserId() {
        return HttpUrls.getBaseAddress() + SELF_INSPECTION + "GetComSelfInspectionByStoreIdAndUserId";
    }

    /** The month marks of one store. */
    public static String GetInspectComSelfInspection() {
        return HttpUrls.getBaseAddress() + SELF_INSPECTION + "GetInspectComSelfInspection";
    }

    /** The month marks of one task in one store. */
    public static String GetComSelfInspectionByStoreAndTask() {
        return HttpUrls.getBaseAddress() + SELF_INSPECTION + "GetComSelfInspectionByStoreAndTask";
    }

    /** The year statistics of the user's own checks. */
    public static String GetMyselfCheckCalent() {
        return HttpUrls.getBaseAddress() + CALENDAR + "GetMyselfCheckCalent";
    }

    /** The year statistics of the tasks of one store. */
    public static String GetCalendarTaskByStoreId() {
        return HttpUrls.getBaseAddress() + CALENDAR + "GetCalendarTaskByStoreId";
    }

    /** The year statistics of one task in one store. */
    public static String GetCalendarTaskByIdAndStoreId() {
        return HttpUrls.getBaseAddress() + CALENDAR + "GetCalendarTaskByIdAndStoreId";
    }
}
