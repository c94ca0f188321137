package com.jh.precisecontrolcom.selfexamination.adapter;

/**
 * Named by a field of the task manager that nothing uses.
 */
public class TaskOverviewAdapter {
}
