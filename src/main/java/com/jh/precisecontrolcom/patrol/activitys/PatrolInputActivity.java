/*
 * Shows as text which sub-task was opened, either for entry or for reading its result. Callers
 * build the intent with the static getIntent, which sets the four extras that onCreate reads back.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The patrol entry of one sub-task (or, with isInfo, its result), in its plainest form: the store,
 * sub-task and option it was opened for.
 */
public class PatrolInputActivity extends Activity {

    /**
     * A static overload beside Activity's own no-argument getIntent. optionId may be null.
     */
    public static Intent getIntent(Context context, String storeId, String subTaskId, boolean isInfo, String optionId) {
        return new Intent(context, PatrolInputActivity.class).putExtra("storeId", storeId)
                .putExtra("subTaskId", subTaskId).putExtra("isInfo", isInfo).putExtra("optionId", optionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        // isInfo defaults to false, so an intent without it shows the entry title. The option line
        // appears only when optionId is non-null.
        text.setText((intent.getBooleanExtra("isInfo", false) ? "巡查结果" : "巡查录入")
                + "\n门店: " + intent.getStringExtra("storeId")
                + "\n子任务: " + intent.getStringExtra("subTaskId")
                + (intent.getStringExtra("optionId") == null ? "" : "\n检查项: " + intent.getStringExtra("optionId")));
        setContentView(text);
    }
}
