/*
 * Holds one page of item records. The outer object carries a call id, a completion flag and an
 * error text next to a DataBean. The DataBean holds a total Count, a PageCount and the list of
 * DatasBean records for that page. The classes only store values: getters return a field as it is
 * and setters overwrite it, with no checks, copies or defaults beyond Java's own. A reader goes
 * getData(), then getDatas(), then the getters of each record, and any level may be null if it was
 * never set, so callers check each level before going deeper.
 */
package com.jh.report.model.res;

import java.util.List;

//精细化管理列表的数据返回实体类
public class PreciseControlListBeanRes {

    /**
     * Stays null until setData is called, so calling getData().getDatas() on a fresh object throws
     * a NullPointerException.
     */
    private DataBean Data;
    private String InvokeId;
    /**
     * A primitive, so it starts as false, and an object that was never filled in reads the same as
     * an explicit false. The getter is named isIsCompleted, which under the JavaBeans naming rule
     * gives a property called isCompleted rather than completed.
     */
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
     * Page envelope: Count, PageCount and Datas are stored separately and nothing here ties them
     * together, so they can disagree; a list of 10 records can sit beside a Count of 57.
     */
    public static class DataBean {
        private int Count;
        private List<DatasBean> Datas;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        /**
         * Reads PageCount, which is declared below these accessors; Java allows members in any
         * order, so moving the field changes nothing.
         */
        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        /**
         * Starts at 0 like Count, so an unset value cannot be told apart from a real zero.
         */
        private int PageCount;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this object too.
         */
        public List<DatasBean> getDatas() {
            return Datas;
        }

        /**
         * Keeps the reference it is given, so a later change to the caller's list also changes
         * this page.
         */
        public void setDatas(List<DatasBean> Datas) {
            this.Datas = Datas;
        }

        /**
         * One record of the page. Text fields, dates included, are kept as plain strings and are
         * not parsed here, so any format check or ordering by date falls to the reader.
         */
        public static class DatasBean {
            private String AppId;
            private String ClassifyId;
            private String EventName;
            private String Id;
            private String OperationDate;
            private String QuestionAreaName;
            private String QuestionDesc;
            private String QuestionFixedLocation;
            private String QuestionIcon;
            private String QuestionLocationIcon;
            private String QuestionOffDate;
            private String QuestionReporterCode;
            private String QuestionReporterName;
            /**
             * An int code with no mapping in this class; 0 is both the default and a possible
             * value, so an unset status looks like status 0.
             */
            private int QuestionStatus;
            private String QuestionSubDate;
            private String OperationName;
            private String EventId;
            private String ChargeName;
            private String ClassifyName;
            /**
             * The coordinates are primitive doubles kept beside the text in QuestionFixedLocation.
             * When no position was set they stay 0.0, which is also a valid point, so a zero pair
             * does not prove that a position exists.
             */
            private double QuestionFixedLongitude;
            private double QuestionFixedLatitude;

            public String getChargeName() {
                return ChargeName;
            }

            /**
             * Unlike most setters here, the parameter name is lowercased, so the bare name
             * ChargeName on the left refers to the field and needs no this prefix.
             */
            public void setChargeName(String chargeName) {
                ChargeName = chargeName;
            }

            public String getOperationDate() {
                return OperationDate;
            }

            /**
             * Same lowercased-parameter form as setChargeName, so the bare OperationDate is the
             * field.
             */
            public void setOperationDate(String operationDate) {
                OperationDate = operationDate;
            }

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

            public String getOperationName() {
                return OperationName;
            }

            public void setOperationName(String OperationName) {
                this.OperationName = OperationName;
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

            public void setQuestionFixedLatitude(double QuestionFixedLatitude) {
                this.QuestionFixedLatitude = QuestionFixedLatitude;
            }
        }
    }
}
