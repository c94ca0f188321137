/*
 * Holds only the call id, completion flag and error text of a call, each stored and returned as
 * given.
 */
package com.jh.report.model.res;

//提交上报结果返回实体类
public class ResSubmiteReprotCheckState {

    private String InvokeId;
    /**
     * Starts as false, so an object that was never set looks like a call that did not complete.
     */
    private boolean IsCompleted;
    private String ExceptionMsg;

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
