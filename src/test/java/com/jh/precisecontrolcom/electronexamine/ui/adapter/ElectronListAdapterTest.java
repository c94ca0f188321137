/*
 * Binds two inspection records parsed from JSON into an ElectronListAdapter on a hand-laid-out
 * RecyclerView and checks what each row shows. The first record, with HandleType -1, shows its
 * store, inspector, address and result, and its handling row is hidden. The second, with
 * HandleType 2, shows the handling row with its HandleTypeValue. Tapping the second row's store
 * detail must pass that record and its position to the item listener.
 */
package com.jh.precisecontrolcom.electronexamine.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ElectronListAdapterTest {

    @Test
    public void rowsShowTheRecordAndItsHandlingAndHandTheTapOn() {
        Activity host = Robolectric.setupActivity(Activity.class);
        List<ElectronDataInfo> records = new Gson().fromJson(
                "[{\"StoreName\": \"东门店\", \"InspectUserName\": \"李四\", \"InspectDate\": \"2026-12-01\", \"InspectAddr\": \"东大街1号\","
                        + " \"HandleType\": -1, \"InspectResultValue\": \"合格\"},"
                        + "{\"StoreName\": \"西门店\", \"HandleType\": 2, \"HandleTypeValue\": \"整改\", \"InspectResultValue\": \"不合格\"}]",
                new TypeToken<List<ElectronDataInfo>>() { }.getType());
        // Two records, so the adapter binds rows 0 and 1.
        ElectronListAdapter adapter = new ElectronListAdapter(host, records, 0, null, 1);
        final List<Object> tapped = new ArrayList<>();
        // Records the tapped item and then its position, in that order, so the checks can read
        // them by index.
        adapter.setOnItemClickListeners((info, v, position) -> {
            tapped.add(info);
            tapped.add(position);
        });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition
        // returns bound holders for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);

        View passed = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("东门店", text(passed, R.id.tv_task_store_name));
        assertEquals("李四", text(passed, R.id.tv_add_task_value));
        assertEquals("东大街1号", text(passed, R.id.tv_address_name));
        assertEquals("合格", text(passed, R.id.tv_pass_state));
        assertEquals(View.GONE, passed.findViewById(R.id.ll_task_clfs).getVisibility());
        View failed = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_task_clfs).getVisibility());
        assertEquals("整改", text(failed, R.id.tv_clfs_name));

        // The listener must get the record object held in the list and position 1, boxed as an
        // Integer in tapped.
        failed.findViewById(R.id.ll_task_store_detail).performClick();
        assertEquals(records.get(1), tapped.get(0));
        assertEquals(1, tapped.get(1));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
