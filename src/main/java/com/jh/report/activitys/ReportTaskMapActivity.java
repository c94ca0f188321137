/*
 * Hosts one ReportMapFragment that displays the task events passed in through the launching
 * Intent. The static launcher stores the list as parcelables under "ResGetTaskEventList", and
 * initFragment reads it back under the same key and hands it to the fragment. Key presses go to
 * the fragment first and fall back to the activity's default handling.
 */
package com.jh.report.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jh.commonlib.report.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.report.fragments.ReportMapFragment;
import com.jh.report.model.res.ResGetTaskEventList;

import java.util.ArrayList;

public class ReportTaskMapActivity extends JHFragmentActivity {

    private ReportMapFragment fragment;

    public static void startActivity(Context context, ArrayList<ResGetTaskEventList.DataBean> list) {
        Intent intent = new Intent(context, ReportTaskMapActivity.class);
        // The key must match the one read in initFragment, or the fragment receives null.
        intent.putParcelableArrayListExtra("ResGetTaskEventList", list);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_task);
        initFragment();
    }

    private void initFragment() {
        ArrayList<ResGetTaskEventList.DataBean> dataBeans = getIntent().
                getParcelableArrayListExtra("ResGetTaskEventList");
        fragment = new ReportMapFragment();
        fragment.setEventListDatas(dataBeans);
        // The fragment is placed in frame_fragment. It is kept in a field so that onKeyDown can
        // forward key events to it.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment, fragment)
                .commit();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first; only if it returns false does the default handling run.
        if (fragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
