/* Stand-in for the live (store) component's interface module: the store the user works in. */
package com.jh.liveinterface.dto;

import java.io.Serializable;

public class StoreBaseInfo implements Serializable {
    private String shopAppId;
    private String appId;
    private String storeName;
    private String storeId;
    private String orgId;
    private String storeStatus;
    private String storeUrl;
    private String latitude;
    private String longitude;

    public void setShopAppId(String shopAppId) {
        this.shopAppId = shopAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
