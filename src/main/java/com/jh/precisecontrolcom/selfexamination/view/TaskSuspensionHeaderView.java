/*
 * Builds a vertical header from task_suspension_header_view and exposes setters for its parts: the
 * picker row with the task name and store count, and the TabLayout of task states. The views are
 * looked up once in the constructor and kept in final fields, so every setter works right after
 * construction. Callers fill the tabs through setTabData or reach the TabLayout itself through
 * getTabView, and receive taps on the picker row through setArrowOnClick.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;

import java.util.List;

/**
 * The task manager's picker row (the chosen task, its store count and the arrow that opens the
 * picker) above the tabs of the task states.
 */
public class TaskSuspensionHeaderView extends LinearLayout {

    /**
     * A callback interface of its own, so callers need not implement View.OnClickListener; it
     * receives the picker row view.
     */
    public interface IOnClickListener {
        void onClick(View v);
    }

    private final View ll_task_picker;
    private final TextView tv_task_name;
    private final TextView tv_task_num;
    private final TabLayout tl_task_state;

    public TaskSuspensionHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.task_suspension_header_view, this, true);
        ll_task_picker = findViewById(R.id.ll_task_picker);
        tv_task_name = (TextView) findViewById(R.id.tv_task_name);
        tv_task_num = (TextView) findViewById(R.id.tv_task_num);
        tl_task_state = (TabLayout) findViewById(R.id.tl_task_state);
    }

    /** 1 shows the picker row; any other value hides it. */
    public void setPublisherViewShow(int show) {
        ll_task_picker.setVisibility(show == 1 ? VISIBLE : GONE);
    }

    public void setTaskNameText(String name) {
        tv_task_name.setText(name);
    }

    public void setTaskNumText(String num) {
        // The count is placed into the precise_task_store_sum string resource, so the words around
        // it come from resources and num is inserted as given.
        tv_task_num.setText(getResources().getString(R.string.precise_task_store_sum, num));
    }

    /** Rewrites the texts of the tabs there are. */
    public void setTabData(List<String> tabs) {
        // Stops at the shorter of the list and the existing tabs, so no tab is added or removed.
        // For example, four strings over three tabs set three texts and drop the fourth, and tabs
        // beyond a short list keep their text.
        for (int i = 0; i < tabs.size() && i < tl_task_state.getTabCount(); i++) {
            tl_task_state.getTabAt(i).setText(tabs.get(i));
        }
    }

    public TabLayout getTabView() {
        return tl_task_state;
    }

    public void setArrowOnClick(final IOnClickListener listener) {
        // Each call replaces the row's earlier listener. The given listener must be non-null,
        // because it is called at tap time without a check.
        ll_task_picker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }
}
