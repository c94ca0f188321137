/*
 * Carries the app, organisation and login-user ids of a report management request, the same three
 * fields as PreciseControlTitleBeanReq; each stays null until set.
 */
package com.jh.report.model.req;

/**
 * 上报管理请求
 */

public class ReportManageBeanReq {
    /**
     * AppId : string
     * OrgId : string
     * LoginUserId : string
     */

    private String AppId;
    private String OrgId;
    private String LoginUserId;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String OrgId) {
        this.OrgId = OrgId;
    }

    public String getLoginUserId() {
        return LoginUserId;
    }

    public void setLoginUserId(String LoginUserId) {
        this.LoginUserId = LoginUserId;
    }
}
