/*
 * Shows a search dialog over employees. initView() builds the list and runs a first search, each
 * search sends a GetEmpByNameTask, and its answer replaces both the employee list and the shown
 * names. A tap closes the dialog and hands the employee at that position to the listener.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMEmpByNameDto;
import com.jh.blackbox.util.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.service.task.GetEmpByNameTask;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds employees by name and hands the one picked on, to take over a task.
 */
public class TaskAdjustDialog {

    public interface IselecterData {
        void transferData(TMEmpByNameDto.ContentDto selectedDto, int position);
    }

    private final Activity activity;
    private IselecterData iselecterData;
    /**
     * Kept parallel to the adapter, in the same order and cleared and filled together, so a list
     * position indexes this list.
     */
    private final List<TMEmpByNameDto.ContentDto> employees = new ArrayList<>();

    public TaskAdjustDialog(Activity activity) {
        this.activity = activity;
    }

    public void setIselecterData(IselecterData iselecterData) {
        this.iselecterData = iselecterData;
    }

    /** Shows the dialog with every employee; the search button narrows the list to the name typed. */
    public void initView() {
        View view = activity.getLayoutInflater().inflate(R.layout.task_adjust_dialog, null);
        final EditText name = (EditText) view.findViewById(R.id.et_adjust_name);
        final ArrayAdapter<String> names = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ListView list = (ListView) view.findViewById(R.id.lv_adjust_people);
        list.setAdapter(names);
        // The dialog is shown before the listeners are attached; the list stays empty until the
        // first answer arrives.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("任务调整").setView(view).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dialog.dismiss();
                if (iselecterData != null) {
                    iselecterData.transferData(employees.get(position), position);
                }
            }
        });
        view.findViewById(R.id.btn_adjust_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed so surrounding spaces don't change the search.
                search(name.getText().toString().trim(), names);
            }
        });
        // The first search runs at once, with empty text, before the user types anything.
        search("", names);
    }

    private void search(final String name, final ArrayAdapter<String> names) {
        // A new task object is made for each search and captures that search's name; overlapping
        // searches each replace the lists when they answer.
        JHTaskExecutor.getInstance().addTask(new GetEmpByNameTask(activity, new IInspectPatrolCallBack<TMEmpByNameDto>() {
            @Override
            public void success(TMEmpByNameDto dto) {
                employees.clear();
                names.clear();
                // A missing Content leaves both lists empty instead of failing.
                if (dto.getContent() != null) {
                    employees.addAll(dto.getContent());
                }
                for (TMEmpByNameDto.ContentDto employee : employees) {
                    // ArrayAdapter.add refreshes the shown list itself by default.
                    names.add(employee.getName());
                }
            }

            @Override
            public void fail(String errMsg) {
                // On failure the previous results stay shown.
                BaseToastV.getInstance(activity).showToastShort(errMsg);
            }
        }, "") {
            @Override
            public String initRequest() {
                Map<String, String> param = new HashMap<>();
                param.put("AppId", ParamUtils.getAppId());
                param.put("OrgId", ParamUtils.getOrgId());
                param.put("Name", name);
                // Sent as a flat map, not wrapped in BaseOutParam.
                return GsonUtil.format(param);
            }
        });
    }
}
