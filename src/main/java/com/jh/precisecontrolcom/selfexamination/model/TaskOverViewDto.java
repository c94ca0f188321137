package com.jh.precisecontrolcom.selfexamination.model;

/**
 * Named by a list field of the task manager that nothing uses.
 */
public class TaskOverViewDto {
}
