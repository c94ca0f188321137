/*
 * Holds the app id and reporter code of a report task list request, both null until set.
 */
package com.jh.report.model.req;

public class ReqReprotTaskList {

    private String AppId;
    private String QuestionReporterCode;

    public String getQuestionReporterCode() {
        return QuestionReporterCode;
    }

    public void setQuestionReporterCode(String questionReporterCode) {
        this.QuestionReporterCode = questionReporterCode;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }
}
