/*
 * Holds the reply to one submission: a DataBean with a QuestionId and a ReportTime, inside the
 * usual envelope of call id, completion flag and error text.
 */
package com.jh.report.model.res;

//提交上报返回实体类
public class ResSubmiteReport {

    /**
     * Null until set, so a reply whose Data was never filled in needs a null check before
     * getQuestionId is read.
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
        private String QuestionId;
        /**
         * A plain string; no time parsing or format check is done here.
         */
        private String ReportTime;

        public String getQuestionId() {
            return QuestionId;
        }

        public void setQuestionId(String QuestionId) {
            this.QuestionId = QuestionId;
        }

        public String getReportTime() {
            return ReportTime;
        }

        public void setReportTime(String ReportTime) {
            this.ReportTime = ReportTime;
        }
    }
}
