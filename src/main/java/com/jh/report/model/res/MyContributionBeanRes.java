/*
 * Models a contribution summary response. The usual envelope of invoke id, completion flag and
 * exception message wraps a DataBean with three int tallies and a list of QuestionsBean records.
 * Each QuestionsBean repeats the list record shape used in AppearListBeanRes and adds a status
 * description and a thumbnail icon. Nothing here derives the tallies from the list or checks any
 * value; getters return exactly what setters stored.
 */
package com.jh.report.model.res;

import java.util.List;

public class MyContributionBeanRes {


    /**
     * Envelope fields default to null and false until a setter runs.
     */
    private DataBean Data;
    private String InvokeId;
    private boolean IsCompleted;
    private String ExceptionMsg;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getInvokeId() {
        return InvokeId;
    }

    public void setInvokeId(String InvokeId) {
        this.InvokeId = InvokeId;
    }

    /**
     * Getter named from the IsCompleted field with the "is" prefix kept, matching setIsCompleted.
     */
    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(boolean IsCompleted) {
        this.IsCompleted = IsCompleted;
    }

    public String getExceptionMsg() {
        return ExceptionMsg;
    }

    public void setExceptionMsg(String ExceptionMsg) {
        this.ExceptionMsg = ExceptionMsg;
    }

    /**
     * Groups the three tallies with the question list; each part is set on its own, so a caller
     * filling only the list leaves every tally at 0.
     */
    public static class DataBean {

        /**
         * The three tallies are independent ints, so a bean with ReportNumber 10, AdoptNumber 4
         * and WaitingNumber 3 is stored as is, whether or not those figures fit together or match
         * the size of Questions.
         */
        private int AdoptNumber;
        private int ReportNumber;
        private int WaitingNumber;
        /**
         * Null until setQuestions runs; stored and returned by reference.
         */
        private List<QuestionsBean> Questions;

        public int getAdoptNumber() {
            return AdoptNumber;
        }

        public void setAdoptNumber(int AdoptNumber) {
            this.AdoptNumber = AdoptNumber;
        }

        public int getReportNumber() {
            return ReportNumber;
        }

        public void setReportNumber(int ReportNumber) {
            this.ReportNumber = ReportNumber;
        }

        public int getWaitingNumber() {
            return WaitingNumber;
        }

        public void setWaitingNumber(int WaitingNumber) {
            this.WaitingNumber = WaitingNumber;
        }

        /**
         * Hands back the stored list itself, so callers that sort or filter it in place change
         * this bean's content.
         */
        public List<QuestionsBean> getQuestions() {
            return Questions;
        }

        public void setQuestions(List<QuestionsBean> Questions) {
            this.Questions = Questions;
        }

        /**
         * Separate from DatasBean even though the two share most fields; edits to one type's
         * fields must be repeated in the other when both should stay alike.
         */
        public static class QuestionsBean {

            private String AppId;
            private String EventId;
            private int QuestionStatus;
            private String QuestionSubDate;
            private String QuestionOffDate;
            private String QuestionDesc;
            private String QuestionIcon;
            private String QuestionLocationIcon;
            private String QuestionReporterCode;
            private String QuestionReporterName;
            private String QuestionFixedLocation;
            private double QuestionFixedLongitude;
            private double QuestionFixedLatitude;
            private String ClassifyId;
            private String ClassifyName;
            private String EventName;
            private String Id;
            private String QuestionAreaName;
            /**
             * Status text is stored apart from the int QuestionStatus and is not derived from it,
             * so the two can differ.
             */
            private String QuestionStatusDesc;
            private String QuestionThumbnailIcon;

            public String getQuestionThumbnailIcon() {
                return QuestionThumbnailIcon;
            }

            /**
             * Parameter and field differ only in case, so the bare assignment writes the field;
             * matching the parameter's case to the field would break it.
             */
            public void setQuestionThumbnailIcon(String questionThumbnailIcon) {
                QuestionThumbnailIcon = questionThumbnailIcon;
            }

            public String getQuestionStatusDesc() {
                return QuestionStatusDesc;
            }

            /**
             * Same case-split assignment as the thumbnail setter.
             */
            public void setQuestionStatusDesc(String questionStatusDesc) {
                QuestionStatusDesc = questionStatusDesc;
            }

            public String getId() {
                return Id;
            }

            /**
             * Here the parameter shadows the field, so the this. prefix is required for the value
             * to reach the field.
             */
            public void setId(String Id) {
                this.Id = Id;
            }

            public String getClassifyId() {
                return ClassifyId;
            }

            public void setClassifyId(String ClassifyId) {
                this.ClassifyId = ClassifyId;
            }

            public String getClassifyName() {
                return ClassifyName;
            }

            public void setClassifyName(String ClassifyName) {
                this.ClassifyName = ClassifyName;
            }

            public String getEventName() {
                return EventName;
            }

            public void setEventName(String EventName) {
                this.EventName = EventName;
            }

            public int getQuestionStatus() {
                return QuestionStatus;
            }

            public void setQuestionStatus(int QuestionStatus) {
                this.QuestionStatus = QuestionStatus;
            }

            public String getQuestionSubDate() {
                return QuestionSubDate;
            }

            public void setQuestionSubDate(String QuestionSubDate) {
                this.QuestionSubDate = QuestionSubDate;
            }

            public String getQuestionOffDate() {
                return QuestionOffDate;
            }

            public void setQuestionOffDate(String QuestionOffDate) {
                this.QuestionOffDate = QuestionOffDate;
            }

            public String getAppId() {
                return AppId;
            }

            public void setAppId(String AppId) {
                this.AppId = AppId;
            }

            public String getEventId() {
                return EventId;
            }

            public void setEventId(String EventId) {
                this.EventId = EventId;
            }

            public String getQuestionDesc() {
                return QuestionDesc;
            }

            public void setQuestionDesc(String QuestionDesc) {
                this.QuestionDesc = QuestionDesc;
            }

            public String getQuestionIcon() {
                return QuestionIcon;
            }

            public void setQuestionIcon(String QuestionIcon) {
                this.QuestionIcon = QuestionIcon;
            }

            public String getQuestionLocationIcon() {
                return QuestionLocationIcon;
            }

            public void setQuestionLocationIcon(String QuestionLocationIcon) {
                this.QuestionLocationIcon = QuestionLocationIcon;
            }

            public String getQuestionReporterCode() {
                return QuestionReporterCode;
            }

            public void setQuestionReporterCode(String QuestionReporterCode) {
                this.QuestionReporterCode = QuestionReporterCode;
            }

            public String getQuestionReporterName() {
                return QuestionReporterName;
            }

            public void setQuestionReporterName(String QuestionReporterName) {
                this.QuestionReporterName = QuestionReporterName;
            }

            public String getQuestionAreaName() {
                return QuestionAreaName;
            }

            public void setQuestionAreaName(String QuestionAreaName) {
                this.QuestionAreaName = QuestionAreaName;
            }

            public String getQuestionFixedLocation() {
                return QuestionFixedLocation;
            }

            public void setQuestionFixedLocation(String QuestionFixedLocation) {
                this.QuestionFixedLocation = QuestionFixedLocation;
            }

            public double getQuestionFixedLongitude() {
                return QuestionFixedLongitude;
            }

            /**
             * Stores the coordinate without a range check, and an unset coordinate reads as 0.0,
             * the same as one set to zero.
             */
            public void setQuestionFixedLongitude(double QuestionFixedLongitude) {
                this.QuestionFixedLongitude = QuestionFixedLongitude;
            }

            public double getQuestionFixedLatitude() {
                return QuestionFixedLatitude;
            }

            /**
             * Like longitude, any double is accepted, including values outside the usual latitude
             * span.
             */
            public void setQuestionFixedLatitude(double QuestionFixedLatitude) {
                this.QuestionFixedLatitude = QuestionFixedLatitude;
            }
        }
    }
}
