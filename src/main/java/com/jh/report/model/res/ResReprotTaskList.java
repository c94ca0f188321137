/*
 * Holds a list of category records in Data, next to a call id, a completion flag and an error
 * text. Each DataBean describes one category by id, app id, name, icon, creation date, sort number
 * and open flag. The class stores these values and applies no rules between them.
 */
package com.jh.report.model.res;

import java.util.List;

//获取上报、受理、审核数据返回实体类
public class ResReprotTaskList {

    private String InvokeId;
    private boolean IsCompleted;
    private String ExceptionMsg;
    /**
     * Null until set; the list keeps whatever order it was given in, because ClassifySort is only
     * stored and nothing here sorts by it.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String Id;
        /**
         * Kept as a string with no parsing, so any date format is accepted as it is.
         */
        private String ClassifyCreateDate;
        private String AppId;
        private String ClassifyName;
        private String ClassifyIcon;
        /**
         * Defaults to 0, so several records that were never given a sort number all share the
         * value 0.
         */
        private int ClassifySort;
        /**
         * Starts as false, so a record that was never filled in reads as closed.
         */
        private boolean ClassifyIsOpen;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getClassifyCreateDate() {
            return ClassifyCreateDate;
        }

        public void setClassifyCreateDate(String ClassifyCreateDate) {
            this.ClassifyCreateDate = ClassifyCreateDate;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }

        public String getClassifyIcon() {
            return ClassifyIcon;
        }

        public void setClassifyIcon(String ClassifyIcon) {
            this.ClassifyIcon = ClassifyIcon;
        }

        public int getClassifySort() {
            return ClassifySort;
        }

        public void setClassifySort(int ClassifySort) {
            this.ClassifySort = ClassifySort;
        }

        public boolean isClassifyIsOpen() {
            return ClassifyIsOpen;
        }

        public void setClassifyIsOpen(boolean ClassifyIsOpen) {
            this.ClassifyIsOpen = ClassifyIsOpen;
        }
    }
}
