/*
 * Holds the parsed form of one rectification row; the outer class only scopes SelfReform and has
 * no fields of its own.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

/**
 * Rectifications, one SelfReform each. The fields are named as the JSON keys.
 */
public class SelfRectificationListDto {

    /**
     * One rectification: the store and how many items it covers, its time range and state (1
     * pending, 2 and 4 rectified, 3 overdue), the examiner and the source (0 self-check, 1
     * electronic patrol, 2 AI patrol).
     */
    public static class SelfReform {
        /**
         * Every field, the counts and codes included, is kept as a string, so ReformNum,
         * ReformState and ReformSource must be compared or parsed as text by the caller.
         */
        private String Id;
        private String StoreName;
        private String ReformNum;
        private String ReformStartTime;
        private String ReformEndTime;
        /**
         * Two values, 2 and 4, both mean rectified, so a test for rectified has to accept either
         * one.
         */
        private String ReformState;
        private String ExamineUserName;
        private String ReformSource;

        public String getId() {
            return Id;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getReformNum() {
            return ReformNum;
        }

        public String getReformStartTime() {
            return ReformStartTime;
        }

        public String getReformEndTime() {
            return ReformEndTime;
        }

        public String getReformState() {
            return ReformState;
        }

        public String getExamineUserName() {
            return ExamineUserName;
        }

        public String getReformSource() {
            return ReformSource;
        }
    }
}
