/*
 * Models a detail response for a single question record. The same envelope of invoke id,
 * completion flag and exception message wraps a DataBean, which extends the list record's fields
 * with limit, type and precision codes, a modify date, a thumbnail icon, a status description and
 * a list of OpercationListBean steps. OpercationListBean is a top-level nested class rather than a
 * member of DataBean, so AppearDupAllDataBeanRes can hold one of these steps without a DataBean.
 * Each step carries codes, names, a description, a modify date, a location with coordinates held
 * as text, charge details, a status, a can-do flag, a sort number, image URLs and a local click
 * flag. All access goes through plain getters and setters, and no method checks, orders or
 * converts values.
 */
package com.jh.report.model.res;

import java.util.List;

public class AppearParticularsBeanRes {



    /**
     * Envelope fields default to null and false until set, as in the other response classes.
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
     * The getter keeps the "is" prefix in front of the field name, and the setter is named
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

    /**
     * Carries the full record for one question; fields not supplied keep Java defaults, which
     * means null for strings and lists, 0 for ints and 0.0 for coordinates.
     */
    public static class DataBean {

        private String Id;
        private String ClassifyId;
        private String ClassifyName;
        private String EventId;
        private String EventName;
        private int QuestionStatus;
        /**
         * The limit, type and precision values are bare int codes whose meanings are not defined
         * in this class, and unset ones read as 0.
         */
        private int QuestionLimited;
        private int QuestionType;
        private int QuestionPreciseLevel;
        private String QuestionSubDate;
        private String QuestionOffDate;
        /**
         * Kept as text like the submit and off dates, with no parsing or ordering check between
         * the three.
         */
        private String QuestionModifyDate;
        private String ChargeName;
        private String QuestionDesc;
        private String QuestionIcon;
        private String QuestionLocationIcon;
        private String QuestionThumbnailIcon;
        private String QuestionReporterCode;
        private String QuestionReporterName;
        private String QuestionAreaName;
        private String QuestionFixedLocation;
        private double QuestionFixedLongitude;
        private double QuestionFixedLatitude;
        private String AppId;
        /**
         * Null until set; the list is stored and returned by reference, and its order is whatever
         * the setter received, not sorted by OperSort.
         */
        private List<OpercationListBean> OpercationList;
        /**
         * Textual status is stored independently of QuestionStatus, so the two can disagree and
         * nothing here keeps them in step.
         */
        private String QuestionStatusDesc;

        public String getQuestionThumbnailIcon() {
            return QuestionThumbnailIcon;
        }

        /**
         * The parameter name differs from the field only in case, so the bare assignment writes
         * the field; do not rename the parameter to match the field exactly.
         */
        public void setQuestionThumbnailIcon(String questionThumbnailIcon) {
            QuestionThumbnailIcon = questionThumbnailIcon;
        }

        public String getQuestionStatusDesc() {
            return QuestionStatusDesc;
        }

        public void setQuestionStatusDesc(String questionStatusDesc) {
            QuestionStatusDesc = questionStatusDesc;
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

        public int getQuestionLimited() {
            return QuestionLimited;
        }

        public void setQuestionLimited(int QuestionLimited) {
            this.QuestionLimited = QuestionLimited;
        }

        public int getQuestionType() {
            return QuestionType;
        }

        public void setQuestionType(int QuestionType) {
            this.QuestionType = QuestionType;
        }

        public int getQuestionPreciseLevel() {
            return QuestionPreciseLevel;
        }

        public void setQuestionPreciseLevel(int QuestionPreciseLevel) {
            this.QuestionPreciseLevel = QuestionPreciseLevel;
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

        public String getQuestionModifyDate() {
            return QuestionModifyDate;
        }

        public void setQuestionModifyDate(String QuestionModifyDate) {
            this.QuestionModifyDate = QuestionModifyDate;
        }

        public String getChargeName() {
            return ChargeName;
        }

        /**
         * Here the parameter has the field's exact name and shadows it, so the this. prefix is
         * what makes the assignment reach the field.
         */
        public void setChargeName(String ChargeName) {
            this.ChargeName = ChargeName;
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
         * Coordinates are stored without range checks, so a value such as 200.0 is accepted as
         * given.
         */
        public void setQuestionFixedLatitude(double QuestionFixedLatitude) {
            this.QuestionFixedLatitude = QuestionFixedLatitude;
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

        /**
         * Returns the stored list itself rather than a copy, so adding or removing steps through
         * it changes this bean.
         */
        public List<OpercationListBean> getOpercationList() {
            return OpercationList;
        }

        public void setOpercationList(List<OpercationListBean> OpercationList) {
            this.OpercationList = OpercationList;
        }
    }

    /**
     * Kept at the outer level rather than inside DataBean, so code can refer to it as
     * AppearParticularsBeanRes.OpercationListBean, as AppearDupAllDataBeanRes does for its single
     * operation field.
     */
    public static class OpercationListBean {

        private String OperationCode;
        private String OperationName;
        private String OperationDesc;
        private String OperationModifyDate;
        private String OperationFixedLocation;
        /**
         * Longitude and latitude are strings here, unlike the double coordinates in DataBean, so
         * no numeric conversion or range check happens in this class.
         */
        private String OperationFixedLongitude;
        private String OperationFixedLatitude;
        private String ChargeCode;
        private String ChargeName;
        /**
         * Int status code for this step, separate from the record's own QuestionStatus; unset it
         * reads as 0.
         */
        private int QuestionStatus;
        private String StoreTypeCode;
        private String StoreTypeName;
        /**
         * A plain int, not a boolean, so any value may be stored, and no mapping from it to
         * allowed or not allowed exists in this class.
         */
        private int IsCanDo;
        /**
         * Sort number is only stored; neither this class nor DataBean uses it to order
         * OpercationList.
         */
        private int OperSort;
        /**
         * Null until set, and stored and returned by reference like the other lists.
         */
        private List<String> ImageUrls;
        /**
         * Starts false explicitly and has no counterpart in the other fields.
         */
        private boolean isClick = false;

        public String getStoreTypeCode() {
            return StoreTypeCode;
        }

        /**
         * Named isClick and paired with setClick, so under bean naming the property is click
         * rather than isClick.
         */
        public boolean isClick() {
            return isClick;
        }

        /**
         * Parameter click differs from field isClick, so no this. prefix is needed.
         */
        public void setClick(boolean click) {
            isClick = click;
        }

        public void setStoreTypeCode(String storeTypeCode) {
            StoreTypeCode = storeTypeCode;
        }

        public String getStoreTypeName() {
            return StoreTypeName;
        }

        public void setStoreTypeName(String storeTypeName) {
            StoreTypeName = storeTypeName;
        }

        public int getQuestionStatus() {
            return QuestionStatus;
        }

        public void setQuestionStatus(int questionStatus) {
            QuestionStatus = questionStatus;
        }

        public String getChargeCode() {
            return ChargeCode;
        }

        public void setChargeCode(String chargeCode) {
            ChargeCode = chargeCode;
        }

        public String getChargeName() {
            return ChargeName;
        }

        public void setChargeName(String chargeName) {
            ChargeName = chargeName;
        }

        public String getOperationCode() {
            return OperationCode;
        }

        /**
         * Like the other setters in this class, assignment relies on the parameter's lower-case
         * first letter to tell it apart from the field.
         */
        public void setOperationCode(String operationCode) {
            OperationCode = operationCode;
        }

        public String getOperationName() {
            return OperationName;
        }

        public void setOperationName(String operationName) {
            OperationName = operationName;
        }

        public String getOperationDesc() {
            return OperationDesc;
        }

        public void setOperationDesc(String operationDesc) {
            OperationDesc = operationDesc;
        }

        public String getOperationModifyDate() {
            return OperationModifyDate;
        }

        public void setOperationModifyDate(String operationModifyDate) {
            OperationModifyDate = operationModifyDate;
        }

        public String getOperationFixedLocation() {
            return OperationFixedLocation;
        }

        public void setOperationFixedLocation(String operationFixedLocation) {
            OperationFixedLocation = operationFixedLocation;
        }

        public String getOperationFixedLongitude() {
            return OperationFixedLongitude;
        }

        public void setOperationFixedLongitude(String operationFixedLongitude) {
            OperationFixedLongitude = operationFixedLongitude;
        }

        public String getOperationFixedLatitude() {
            return OperationFixedLatitude;
        }

        public void setOperationFixedLatitude(String operationFixedLatitude) {
            OperationFixedLatitude = operationFixedLatitude;
        }

        public int getIsCanDo() {
            return IsCanDo;
        }

        public void setIsCanDo(int isCanDo) {
            IsCanDo = isCanDo;
        }

        public int getOperSort() {
            return OperSort;
        }

        public void setOperSort(int operSort) {
            OperSort = operSort;
        }

        public List<String> getImageUrls() {
            return ImageUrls;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through
         * getImageUrls.
         */
        public void setImageUrls(List<String> imageUrls) {
            ImageUrls = imageUrls;
        }
    }
}
