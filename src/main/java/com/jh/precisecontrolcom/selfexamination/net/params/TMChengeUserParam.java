/*
 * Request body of the hand-over call. Both ids start null and are set through the setters; field
 * names are the JSON keys.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * Hands one sub-task to another employee.
 */
public class TMChengeUserParam {

    private String SubTaskId;
    private String UserId;

    public void setSubTaskId(String subTaskId) {
        SubTaskId = subTaskId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
