/*
 * Request body of the task-manager list, built field by field through setters and serialized with
 * its field names as keys. Numbers and flags are stored boxed, so a field that is never set stays
 * null rather than 0 or false, which is what lets it be left out; the setters take primitives and
 * box them. Subclasses reuse the whole filter for the picker and the count calls.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * One page of the task manager's list: who asks, where from, the filter, the search text, the
 * chosen task and the page. Fields are named as the JSON keys; unset ones are left out.
 */
public class TMPersonnelListParam {

    private String SubId;
    private String UserId;
    private String OrgId;
    private String AppId;
    /**
     * Position of the asking user, kept as text in whatever form the caller gives.
     */
    private String Latitude;
    private String Longitude;
    private String ProvinceCode;
    private String CityCode;
    private String DistrictCode;
    private String StoreSecTypeId;
    private String LocationId;
    private String CommunityId;
    /**
     * The task range and the execution range are both plain text; no format is checked here.
     */
    private String TaskStartTime;
    private String TaskEndTime;
    private String ExecuteStartTime;
    private String ExecuteEndTime;
    private String CompleteUserIds;
    private String StoreName;
    private String TaskId;
    /**
     * Once setTaskState is called with any value, 0 included, the state is sent.
     */
    private Integer TaskState;
    private Integer PageIndex;
    private Integer PageSize;
    private Boolean MySelf;

    public void setSubId(String subId) {
        SubId = subId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setProvinceCode(String provinceCode) {
        ProvinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public void setStoreSecTypeId(String storeSecTypeId) {
        StoreSecTypeId = storeSecTypeId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public void setCommunityId(String communityId) {
        CommunityId = communityId;
    }

    public void setTaskStartTime(String taskStartTime) {
        TaskStartTime = taskStartTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        TaskEndTime = taskEndTime;
    }

    public void setExecuteStartTime(String executeStartTime) {
        ExecuteStartTime = executeStartTime;
    }

    public void setExecuteEndTime(String executeEndTime) {
        ExecuteEndTime = executeEndTime;
    }

    public void setCompleteUserIds(String completeUserIds) {
        CompleteUserIds = completeUserIds;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    /**
     * The only getter, so callers can read back the chosen task before sending.
     */
    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public void setTaskState(int taskState) {
        TaskState = taskState;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**
     * Once set, even to false, MySelf is sent; only a flag that was never set is left out.
     */
    public void setMySelf(boolean mySelf) {
        MySelf = mySelf;
    }
}
