/*
 * Carries the four strings of one rectification, all given together to the constructor and never
 * changed afterwards.
 */
package com.jh.precisecontrolcom.selfexamination.model;

/**
 * The time range, examiner and id of one rectification.
 */
public class ReorganizeData {

    /**
     * The two times are kept as text, exactly as handed in, with no parsing.
     */
    private String reformStartTime;
    private String reformEndTime;
    private String examineUserName;
    private String id;

    public ReorganizeData(String reformStartTime, String reformEndTime, String examineUserName, String id) {
        this.reformStartTime = reformStartTime;
        this.reformEndTime = reformEndTime;
        this.examineUserName = examineUserName;
        this.id = id;
    }
}
