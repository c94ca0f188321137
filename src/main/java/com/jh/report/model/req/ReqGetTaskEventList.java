/*
 * Wraps the single ClassifyId string of a task event list request; it is null until set.
 */
package com.jh.report.model.req;

public class ReqGetTaskEventList {
    /**
     * ClassifyId : string
     */
    private String ClassifyId;

    public String getClassifyId() {
        return ClassifyId;
    }

    public void setClassifyId(String classifyId) {
        ClassifyId = classifyId;
    }
}
