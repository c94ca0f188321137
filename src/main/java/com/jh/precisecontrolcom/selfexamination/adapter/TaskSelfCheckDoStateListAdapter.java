package com.jh.precisecontrolcom.selfexamination.adapter;

/**
 * Named by a field of the rectification rows that nothing uses.
 */
public class TaskSelfCheckDoStateListAdapter {
}
