/*
 * Shows a single-choice dialog over a list of tasks and reports the chosen task's fields and index
 * to the listener set beforehand. The dialog closes on the first tap.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskSelectDto;

import java.util.List;

/**
 * Lists the tasks to choose from, each with its store count, and hands the one picked on.
 */
public class PickerDialog {

    public interface IPickerData {
        void getSelectData(String taskName, String id, String num, String tname, int node);
    }

    private final Activity activity;
    /**
     * May stay null; a pick then only closes the dialog.
     */
    private IPickerData iPickerData;

    public PickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setiPickerData(IPickerData iPickerData) {
        this.iPickerData = iPickerData;
    }

    /** Shows the tasks with the one at selectedIndex checked; a null title reads "选择任务". */
    public void initView(final List<TMTaskSelectDto.ContentDto> tasks, String title, int selectedIndex) {
        // tasks must not be null. Label i belongs to tasks.get(i), so the tapped index reads back
        // the same task.
        String[] names = new String[tasks.size()];
        for (int i = 0; i < names.length; i++) {
            // Example: the name A with store sum 3 gives the label "A (3)".
            names[i] = tasks.get(i).getName() + " (" + tasks.get(i).getStoreSum() + ")";
        }
        new AlertDialog.Builder(activity).setTitle(title == null ? "选择任务" : title)
                .setSingleChoiceItems(names, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TMTaskSelectDto.ContentDto task = tasks.get(which);
                        if (iPickerData != null) {
                            // The index which is passed as node, so the caller can mark the same
                            // row next time through selectedIndex.
                            iPickerData.getSelectData(task.getName(), task.getTaskId(), task.getStoreSum(), task.getPushName(), which);
                        }
                    }
                }).show();
    }
}
