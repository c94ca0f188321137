/*
 * Carries a single int result in Data beside the call id, completion flag and error text, each
 * stored and returned as given.
 */
package com.jh.report.model.res;

public class QuestionStatusBeanRes {

    /**
     * A primitive, so it reads 0 both when nothing was set and when the value really is 0.
     */
    private int Data;
    private String InvokeId;
    private boolean IsCompleted;
    private String ExceptionMsg;

    public int getData() {
        return Data;
    }

    public void setData(int Data) {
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
}
