/*
 * A write-only request body holding the question Id; an Id that is never set stays null.
 */
package com.jh.report.model.req;

/**
 * Body of GetQuestionStatusById.
 */
public class QuestionStatusBeanReq {

    private String Id;

    public void setId(String id) {
        Id = id;
    }
}
