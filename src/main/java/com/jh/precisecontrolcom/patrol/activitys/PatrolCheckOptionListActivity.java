/*
 * Lists every check item of the shared check state as one text row, under a header that names the
 * store. It reads the item tree from the PatrolCheckOptionUtils singleton, so that tree must be
 * set before this screen opens. The store id comes only from the intent extra.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * The check items of the store being checked, in their plainest form: one row per item, under
 * the store it was opened for.
 */
public class PatrolCheckOptionListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        List<OptionClass> classes = PatrolCheckOptionUtils.getInstance().getOptionClassList();
        // With no tree set, the list shows only the header.
        if (classes != null) {
            for (OptionClass optionClass : classes) {
                for (OptionCheck optionCheck : optionClass.getInspectOptionList()) {
                    // Rows run class by class in tree order: class A with items x and y gives "A ·
                    // x" then "A · y".
                    rows.add(optionClass.getName() + " · " + optionCheck.getName());
                }
            }
        }
        ListView list = new ListView(this);
        TextView header = new TextView(this);
        header.setText("检查项 · 门店: " + getIntent().getStringExtra("storeId"));
        // Passing false keeps the header from being clickable or selectable, so only item rows
        // respond.
        list.addHeaderView(header, null, false);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
