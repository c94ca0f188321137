/*
 * Request body of the calendar calls. Every value is fixed by the constructor, the field names are
 * the JSON keys, and the two times go out as the text given.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * Asks for the calendar marks or statistics of a store, user or task within a time range.
 */
public class InspectTaskStatisticsParam {

    private String StoreId;
    private String UserId;
    private String TaskId;
    private String BeginTime;
    private String EndTime;

    public InspectTaskStatisticsParam(String storeId, String userId, String taskId, String beginTime, String endTime) {
        StoreId = storeId;
        UserId = userId;
        TaskId = taskId;
        BeginTime = beginTime;
        EndTime = endTime;
    }
}
