/*
 * Models a paged list response. An outer envelope with an invoke id, a completion flag and an
 * exception message wraps a DataBean, which holds a total count, a page count and a list of
 * DatasBean records. Each DatasBean describes one question record: its status code, submit and off
 * dates, description, icons, reporter, classification, event, area, fixed location with
 * coordinates, and charge and operation names with a date. Values go in only through setters and
 * come out through getters, and nothing here computes, checks or converts, so each value reads
 * back exactly as it was stored.
 */
package com.jh.report.model.res;

import java.util.List;

public class AppearListBeanRes {


    /**
     * Envelope fields: object fields stay null and the flag stays false until a setter runs, so a
     * bean built without input reports not completed and carries no data.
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
     * The getter keeps the "is" prefix in front of the field name, and the setter is
     * setIsCompleted, so both accessors are named from IsCompleted.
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

    public static class DataBean {

        /**
         * Count and PageCount are separate ints that are never derived from Datas; a bean may hold
         * Count 50 and PageCount 5 while Datas has three entries, and nothing here notices.
         */
        private int Count;
        private int PageCount;
        /**
         * Null until setDatas runs; the getter hands back the stored list itself, so changes made
         * through it show up in this bean.
         */
        private List<DatasBean> Datas;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public List<DatasBean> getDatas() {
            return Datas;
        }

        public void setDatas(List<DatasBean> Datas) {
            this.Datas = Datas;
        }

        /**
         * Holds one record of the list; it shares its first eighteen fields with QuestionsBean in
         * MyContributionBeanRes but is a separate type, so a field added to one is not added to
         * the other.
         */
        public static class DatasBean {

            private String AppId;
            private String EventId;
            /**
             * Status is a bare int code with no mapping in this class; an unset value reads as 0.
             */
            private int QuestionStatus;
            /**
             * Dates are kept as strings and never parsed here, so their format is whatever the
             * setter was given.
             */
            private String QuestionSubDate;
            private String QuestionOffDate;
            private String QuestionDesc;
            private String QuestionIcon;
            private String QuestionLocationIcon;
            private String QuestionReporterCode;
            private String QuestionReporterName;
            private String QuestionFixedLocation;
            /**
             * Coordinates are doubles that default to 0.0, so a record whose coordinates were
             * never set reads back the same as one set to 0.0.
             */
            private double QuestionFixedLongitude;
            private double QuestionFixedLatitude;
            private String ClassifyId;
            private String ClassifyName;
            private String EventName;
            private String Id;
            private String QuestionAreaName;
            private String ChargeName;
            private String OperationName;
            private String OperationDate;

            public String getId() {
                return Id;
            }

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

            public String getChargeName() {
                return ChargeName;
            }

            /**
             * The parameter differs from the field only in case, and Java treats the two as
             * distinct names, so the bare assignment writes the field; giving the parameter
             * exactly the field's name would turn this into a self-assignment.
             */
            public void setChargeName(String chargeName) {
                ChargeName = chargeName;
            }

            public String getOperationName() {
                return OperationName;
            }

            public void setOperationName(String operationName) {
                OperationName = operationName;
            }

            public String getOperationDate() {
                return OperationDate;
            }

            /**
             * Same case-split assignment as the other operation setters; the date string is stored
             * unparsed.
             */
            public void setOperationDate(String operationDate) {
                OperationDate = operationDate;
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

            public void setQuestionFixedLongitude(double QuestionFixedLongitude) {
                this.QuestionFixedLongitude = QuestionFixedLongitude;
            }

            public double getQuestionFixedLatitude() {
                return QuestionFixedLatitude;
            }

            /**
             * Stores the value without a range check, so a value such as 123.4 is kept even though
             * it falls outside the plus or minus 90 that latitudes normally span.
             */
            public void setQuestionFixedLatitude(double QuestionFixedLatitude) {
                this.QuestionFixedLatitude = QuestionFixedLatitude;
            }
        }
    }
}
