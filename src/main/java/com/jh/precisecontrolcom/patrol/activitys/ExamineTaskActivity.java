/*
 * Three static starters put the same three extras and differ only in the tabs string. onCreate
 * reads them back and prints them in one TextView. The bean travels as a serializable extra and is
 * read back with getSerializableExtra, so it arrives as a copy, not the caller's object.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;

/**
 * The inspections of one day or task, in their plainest form: the title, store, task and day it
 * was opened for, and whether it shows tabs (by state, or by date).
 */
public class ExamineTaskActivity extends Activity {

    /** With tabs by date, for one task. */
    public static void toStartActivityTabsDate(Context context, String title, ExamineBeforeBean bean) {
        start(context, title, bean, "tabsDate");
    }

    /** Without tabs. */
    public static void toStartActivityNonTabs(Context context, String title, ExamineBeforeBean bean) {
        start(context, title, bean, "nonTabs");
    }

    /** With tabs by state. */
    public static void toStartActivity(Context context, String title, ExamineBeforeBean bean) {
        start(context, title, bean, "tabs");
    }

    /**
     * Callers pass an Activity context, since no new-task flag is added to the Intent.
     */
    private static void start(Context context, String title, ExamineBeforeBean bean, String tabs) {
        context.startActivity(new Intent(context, ExamineTaskActivity.class).putExtra("title", title)
                .putExtra("examineBeforeBean", bean).putExtra("tabs", tabs));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The bean must be present; a launch without it stops at the first getter below.
        ExamineBeforeBean bean = (ExamineBeforeBean) intent.getSerializableExtra("examineBeforeBean");
        TextView text = new TextView(this);
        // The labels read store, task and date. The last line shows 管理 for a manager or 自查 for
        // self-check, then the tabs mode string.
        text.setText(intent.getStringExtra("title")
                + "\n门店: " + bean.getStoreId()
                + "\n任务: " + bean.getSubTaskId()
                + "\n日期: " + bean.getTaskDate()
                + "\n" + (bean.isManager() ? "管理" : "自查") + " · " + intent.getStringExtra("tabs"));
        setContentView(text);
    }
}
