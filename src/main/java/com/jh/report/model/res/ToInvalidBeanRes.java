/*
 * Carries only the call id, completion flag and error text, with plain getters and setters and no
 * result data.
 */
package com.jh.report.model.res;

//提交处理完成返回实体类
public class ToInvalidBeanRes {

    private String InvokeId;
    /**
     * A primitive that is false by default, so only setIsCompleted(true) makes isIsCompleted
     * return true.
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
