/*
 * Inflates the calendar layout and adds one SelfInspectCalendarFragment into its content
 * container.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfInspectCalendarFragment;

/**
 * The check calendar: hosts SelfInspectCalendarFragment, which reads this screen's extras
 * (isCanEdit, storeId, storeName, taskId, taskName, isSelfCalendar).
 */
public class SelfInspectCalendarActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_inspect_calendar);
        // On recreation the fragment manager restores the fragment by itself, so adding one here
        // as well would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.self_inspect_calendar_content, new SelfInspectCalendarFragment()).commit();
        }
    }
}
