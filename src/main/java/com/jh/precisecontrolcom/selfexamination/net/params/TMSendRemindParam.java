/*
 * Request body of the remind call, filled through setters. Every value, IsSubTask and
 * NoticeEventEnum included, is sent as text, field names are the JSON keys, and a field that is
 * never set stays null.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * A remind sent to the store of one task.
 */
public class TMSendRemindParam {

    private String AppId;
    private String StoreId;
    private String FromUserId;
    private String InspectionType;
    private String IsSubTask;
    private String NoticeEventEnum;
    private String TaskId;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public void setFromUserId(String fromUserId) {
        FromUserId = fromUserId;
    }

    public void setInspectionType(String inspectionType) {
        InspectionType = inspectionType;
    }

    public void setIsSubTask(String isSubTask) {
        IsSubTask = isSubTask;
    }

    public void setNoticeEventEnum(String noticeEventEnum) {
        NoticeEventEnum = noticeEventEnum;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }
}
