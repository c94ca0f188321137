/*
 * A write-only request body: four string fields are filled through setters and there are no
 * getters, so its content is only read by serializing it. Any field left unset stays null.
 */
package com.jh.report.model.req;

/**
 * Body of GetById and GetByFilterAndId: one question of the app and organization, for the login
 * user.
 */
public class AppearParticularsBeanReq {

    private String Id;
    private String AppId;
    private String OrgId;
    private String LoginUserId;

    public void setId(String id) {
        Id = id;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public void setLoginUserId(String loginUserId) {
        LoginUserId = loginUserId;
    }
}
