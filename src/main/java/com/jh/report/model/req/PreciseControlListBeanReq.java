/*
 * Carries the same six fields as AppearListBeanReq (page index and size, app id, question status,
 * organisation and login user) as a separate mutable bean with plain getters and setters. Ints
 * default to 0 and strings to null until set, so the caller has to fill in paging.
 */
package com.jh.report.model.req;

public class PreciseControlListBeanReq {

    private int PageIndex;
    private int PageSize;
    private String AppId;
    private int QuestionStatus;
    private String OrgId;
    private String LoginUserId;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public int getQuestionStatus() {
        return QuestionStatus;
    }

    public void setQuestionStatus(int QuestionStatus) {
        this.QuestionStatus = QuestionStatus;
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
