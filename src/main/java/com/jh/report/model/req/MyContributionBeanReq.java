/*
 * Holds the reporter code and app id, both set by the constructor. Declaring that constructor
 * removes the no-argument one, and the accessors for AppId are spelled getAppid and setAppid.
 */
package com.jh.report.model.req;

/**
 * 我的贡献请求
 */

public class MyContributionBeanReq {
    public MyContributionBeanReq(String questionReporterCode, String appid) {
        QuestionReporterCode = questionReporterCode;
        AppId = appid;
    }

    /**
     * QuestionReporterCode : string
     * AppId : string
     */

    private String QuestionReporterCode;
    private String AppId;

    public String getQuestionReporterCode() {
        return QuestionReporterCode;
    }

    public void setQuestionReporterCode(String QuestionReporterCode) {
        this.QuestionReporterCode = QuestionReporterCode;
    }

    public String getAppid() {
        return AppId;
    }

    public void setAppid(String AppId) {
        this.AppId = AppId;
    }
}
