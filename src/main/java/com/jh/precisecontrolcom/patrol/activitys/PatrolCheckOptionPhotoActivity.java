/*
 * Shows the items picked for photo checking, one name per row, under a header with the store id
 * and the three positions the screen was opened at. The rows come from the shared check list,
 * which stays empty until PatrolCheckOptionUtils.setCheckList has run.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo step of a store check, in its plainest form: the store and positions it was opened
 * for, and the items to be checked by photo.
 */
public class PatrolCheckOptionPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        List<String> rows = new ArrayList<>();
        // getCheckList returns the singleton's own final list, never null, so no null check is
        // needed here.
        for (OptionCheck optionCheck : PatrolCheckOptionUtils.getInstance().getCheckList()) {
            rows.add(optionCheck.getName());
        }
        ListView list = new ListView(this);
        TextView header = new TextView(this);
        // A missing position extra reads as 0, so class 2, item 0, guide 1 shows "… · 2/0/1", and
        // a missing storeId prints as "null".
        header.setText("拍照检查 · 门店: " + intent.getStringExtra("storeId")
                + " · " + intent.getIntExtra("nowOptionClassPosition", 0)
                + "/" + intent.getIntExtra("nowOptionCheckPosition", 0)
                + "/" + intent.getIntExtra("nowOptionGuidePosition", 0));
        list.addHeaderView(header, null, false);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
