/*
 * Holds an operation request for the item with the given Id: the organisation, plus an operation
 * code, name, description and a text location with string coordinates. It shares Id and all six
 * Operation fields with ReqSubmitAppearPart, adds OrgId, and leaves out the image list and storage
 * type.
 */
package com.jh.report.model.req;

public class ToInvalidBeanReq {

    private String Id;
    private String OrgId;
    private String OperationCode;
    private String OperationName;
    private String OperationDesc;
    private String OperationFixedLocation;
    /**
     * Coordinates stay strings, as in ReqSubmitAppearPart, so no numeric parsing or range check
     * happens here.
     */
    private String OperationFixedLongitude;
    private String OperationFixedLatitude;

    public String getId() {
        return Id;
    }

    /**
     * The setters assign to the field name directly, since their lowercase parameters do not
     * shadow the capitalised fields.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getOperationCode() {
        return OperationCode;
    }

    public void setOperationCode(String operationCode) {
        OperationCode = operationCode;
    }

    public String getOperationName() {
        return OperationName;
    }

    public void setOperationName(String operationName) {
        OperationName = operationName;
    }

    public String getOperationDesc() {
        return OperationDesc;
    }

    public void setOperationDesc(String operationDesc) {
        OperationDesc = operationDesc;
    }

    public String getOperationFixedLocation() {
        return OperationFixedLocation;
    }

    public void setOperationFixedLocation(String operationFixedLocation) {
        OperationFixedLocation = operationFixedLocation;
    }

    public String getOperationFixedLongitude() {
        return OperationFixedLongitude;
    }

    public void setOperationFixedLongitude(String operationFixedLongitude) {
        OperationFixedLongitude = operationFixedLongitude;
    }

    public String getOperationFixedLatitude() {
        return OperationFixedLatitude;
    }

    public void setOperationFixedLatitude(String operationFixedLatitude) {
        OperationFixedLatitude = operationFixedLatitude;
    }
}
