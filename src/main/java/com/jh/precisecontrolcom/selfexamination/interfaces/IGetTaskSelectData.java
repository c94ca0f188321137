/*
 * A single-method listener, so it can be given as an anonymous class.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

/**
 * Told when a row's tick changes: the row, the checked position (-1 when none) and the page.
 */
public interface IGetTaskSelectData {
    void getTaskSelectData(Object obj, int position, int type);
}
