/*
 * Holds the paging and filter fields of an appear-list request: page index and size, app, case
 * status, organisation and login user. The int fields read 0 and the strings read null until their
 * setters run, so the caller must set PageIndex and PageSize itself.
 */
package com.jh.report.model.req;

public class AppearListBeanReq {

    private int PageIndex;//int	页码
    private int PageSize;//int	每页个数
    private String AppId;//string	应用标识
    private int QuestionStatus;//int	案件状态
    private String OrgId;//string	组织标识
    private String LoginUserId;//string	用户登录ID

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
