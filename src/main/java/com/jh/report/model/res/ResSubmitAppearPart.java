/*
 * Holds only the call id, completion flag and error text of a call, with no result data.
 */
package com.jh.report.model.res;

public class ResSubmitAppearPart {
    private String InvokeId;
    private boolean IsCompleted ;
    private String ExceptionMsg;

    public String getInvokeId() {
        return InvokeId;
    }

    /**
     * The parameter is lowercased, so the bare name InvokeId on the left is the field.
     */
    public void setInvokeId(String invokeId) {
        InvokeId = invokeId;
    }

    public boolean isIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(boolean isCompleted) {
        IsCompleted = isCompleted;
    }

    public String getExceptionMsg() {
        return ExceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        ExceptionMsg = exceptionMsg;
    }
}
