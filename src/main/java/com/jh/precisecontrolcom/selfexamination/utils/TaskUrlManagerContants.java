/*
 * Builds each task-manager address by joining the current base address, the controller prefix and
 * the method name. The base address is read anew on every call, so nothing is cached and a base
 * changed at run time takes effect at once.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import com.jh.precisecontrolcom.common.contants.HttpUrls;

/**
 * The addresses of the task manager's services, on the patrol base address.
 */
public class TaskUrlManagerContants {

    /**
     * Shared by all six addresses; it ends in a slash so method names can be appended directly.
     */
    private static final String TASK_MANAGER = "api/ComInspectTaskManager/";

    /** The tasks offered by the picker. */
    public static String GetTaskSelectData() {
        return HttpUrls.getBaseAddress() + TASK_MANAGER + "GetTaskSelectData";
    }

    /** The store counts per state, for the tabs and the header. */
    public static String GetTaskTypeStoreSum() {
        return HttpUrls.getBaseAddress() + TASK_MANAGER + "GetTaskTypeStoreSum";
    }

    /** One page of sub-tasks in one state. */
    public static String GetPersonnelList() {
        return HttpUrls.getBaseAddress() + TASK_MANAGER + "GetPersonnelList";
    }

    /** Employees by name, for the adjust dialog. */
    public static String GetEmpByName() {
        return HttpUrls.getBaseAddress() + TASK_MANAGER + "GetEmpByName";
    }

    /** Hands a sub-task to another employee. */
    public static String ChangeUser() {
        return HttpUrls.getBaseAddress() + TASK_MANAGER + "ChangeUser";
    }

    /** Sends a remind to a task's store. */
    public static String SendRemind() {
        return HttpUrls.getBaseAddress() + TASK_MANAGER + "SendRemind";
    }
}
