/*
 * Adds only an alternate setter; every field and its JSON key come from TMPersonnelListParam.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * The store counts per state (to check, overdue, checked): the list's filter without a page.
 */
public class TMTaskTypeStoreSumParam extends TMPersonnelListParam {

    /**
     * Writes the inherited TaskStartTime; there is no separate field.
     */
    public void setTaskStarTime(String taskStartTime) {
        setTaskStartTime(taskStartTime);
    }
}
