/*
 * Starts PatrolInputActivity from the given context, either in entry mode or in read-only result
 * mode.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import android.content.Context;
import android.content.Intent;

import com.jh.precisecontrolcom.patrol.activitys.PatrolInputActivity;

/**
 * Opens the patrol entry of one sub-task, or its result to read.
 */
public class PatrolInspectInterfaceImpl {

    public void gotoPatrolInputActivity(Context context, String storeId, String subTaskId) {
        // Entry mode carries no option id, so the entry screen shows no option line.
        context.startActivity(PatrolInputActivity.getIntent(context, storeId, subTaskId, false, null));
    }

    public void gotoPatrolInputInfoActivity(Context context, String storeId, String subTaskId, String optionId) {
        context.startActivity(PatrolInputActivity.getIntent(context, storeId, subTaskId, true, optionId));
    }
}
