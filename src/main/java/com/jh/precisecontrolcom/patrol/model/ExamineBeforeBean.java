/*
 * Serializable, so the whole holder can be put into an Intent or Bundle. It also carries an update
 * flag, which has a setter but no getter here.
 */
package com.jh.precisecontrolcom.patrol.model;

import java.io.Serializable;

/**
 * What the inspection list is opened for: the store, the task, the day, and whether it is opened
 * by a manager and may update.
 */
public class ExamineBeforeBean implements Serializable {

    /**
     * An explicit id keeps a serialized copy readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String subTaskId;
    private String storeId;
    /**
     * Both flags default to false until they are set.
     */
    private boolean manager;
    private boolean update;
    private String taskDate;

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }
}
