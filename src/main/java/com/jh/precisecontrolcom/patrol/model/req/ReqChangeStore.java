/*
 * A request body with setters only. Each field stays null until its setter is called.
 */
package com.jh.precisecontrolcom.patrol.model.req;

/**
 * The request body of GetStoreList: the app and the signed-in user. The fields are named as the
 * JSON keys.
 */
public class ReqChangeStore {

    private String AppId;
    private String UserAccount;
    private String UserId;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
