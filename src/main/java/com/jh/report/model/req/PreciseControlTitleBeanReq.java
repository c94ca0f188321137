/*
 * Holds the app, organisation and login-user ids for a request; each field is null until its
 * setter runs.
 */
package com.jh.report.model.req;

public class PreciseControlTitleBeanReq {
    private String AppId;
    private  String OrgId;
    private String LoginUserId;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getLoginUserId() {
        return LoginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        LoginUserId = loginUserId;
    }
}
