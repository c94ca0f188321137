/*
 * Holds the fields of an operation submission for the item with the given Id: operation code, name
 * and description, a text location with its longitude and latitude as strings, a list of image
 * URLs and a storage type code. All fields are null until set, and the bean does no checking or
 * conversion.
 */
package com.jh.report.model.req;

import java.util.List;

public class ReqSubmitAppearPart {

    /**
     * Id : string
     * OperationCode : string
     * OperationName : string
     * OperationDesc : string
     * OperationFixedLocation : string
     * OperationFixedLongitude : string
     * OperationFixedLatitude : string
     * ImageUrls : ["string"]
     * StoreTypeCode : 存储的类型
     */

    private String Id;
    private String OperationCode;
    private String OperationName;
    private String OperationDesc;
    private String OperationFixedLocation;
    /**
     * Longitude and latitude are strings here, as lat and lng are in gotoCheckAndSubmitResult,
     * whereas ReqSubmiteReport keeps them as doubles.
     */
    private String OperationFixedLongitude;
    private String OperationFixedLatitude;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<String> ImageUrls;
    /**
     * Supplied separately from the images, as storeTypeCode is in gotoCheckAndSubmitResult.
     */
    private String StoreTypeCode;

    public String getStoreTypeCode() {
        return StoreTypeCode;
    }

    public void setStoreTypeCode(String storeTypeCode) {
        StoreTypeCode = storeTypeCode;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getOperationCode() {
        return OperationCode;
    }

    public void setOperationCode(String OperationCode) {
        this.OperationCode = OperationCode;
    }

    public String getOperationName() {
        return OperationName;
    }

    public void setOperationName(String OperationName) {
        this.OperationName = OperationName;
    }

    public String getOperationDesc() {
        return OperationDesc;
    }

    public void setOperationDesc(String OperationDesc) {
        this.OperationDesc = OperationDesc;
    }

    public String getOperationFixedLocation() {
        return OperationFixedLocation;
    }

    public void setOperationFixedLocation(String OperationFixedLocation) {
        this.OperationFixedLocation = OperationFixedLocation;
    }

    public String getOperationFixedLongitude() {
        return OperationFixedLongitude;
    }

    public void setOperationFixedLongitude(String OperationFixedLongitude) {
        this.OperationFixedLongitude = OperationFixedLongitude;
    }

    public String getOperationFixedLatitude() {
        return OperationFixedLatitude;
    }

    public void setOperationFixedLatitude(String OperationFixedLatitude) {
        this.OperationFixedLatitude = OperationFixedLatitude;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(List<String> ImageUrls) {
        this.ImageUrls = ImageUrls;
    }
}
