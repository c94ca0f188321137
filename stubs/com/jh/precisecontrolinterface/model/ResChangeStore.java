/* Stand-in for the patrol component's public interface module: the answer of GetStoreList, the user's stores. */
package com.jh.precisecontrolinterface.model;

import java.io.Serializable;
import java.util.List;

public class ResChangeStore {
    private boolean IsSuccess;
    private String Message;
    private List<DataBean> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean implements Serializable {
        private int IsFormal;
        private String StoreImg;
        private String StoreName;
        private String StoreId;
        private String StoreAppId;
        private String OrgId;
        private int Status;
        private String Latitude;
        private String Longitude;
        private int IsOneLevel;
        private String OperateId;

        public int getIsFormal() {
            return IsFormal;
        }

        public String getStoreImg() {
            return StoreImg;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getStoreId() {
            return StoreId;
        }

        public String getStoreAppId() {
            return StoreAppId;
        }

        public String getOrgId() {
            return OrgId;
        }

        public int getStatus() {
            return Status;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public int getIsOneLevel() {
            return IsOneLevel;
        }

        public String getOperateId() {
            return OperateId;
        }
    }
}
