/*
 * Builds a one-row RecyclerView around SelfRectificationListAdapter and lays it out under
 * Robolectric. It then checks the texts the adapter binds into that row, and checks that tapping
 * the row starts ReorganizeControlActivity with the record's id and source as extras.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.net.dto.SelfRectificationListDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfRectificationListAdapterTest {

    @Test
    public void rowShowsTheRectificationAndATapOpensIt() {
        // A plain Activity is enough as host: the adapter only needs a Context, and the shadow of
        // that Context records any activity the row starts.
        Activity host = Robolectric.setupActivity(Activity.class);
        // Gson needs the TypeToken to keep the generic element type; without it the list would
        // hold maps, not SelfReform objects. Every field, numbers included, is given as a string.
        List<SelfRectificationListDto.SelfReform> reforms = new com.google.gson.Gson().fromJson(
                "[{\"Id\": \"r1\", \"StoreName\": \"东门店\", \"ReformNum\": \"3\", \"ReformEndTime\": \"2026-12-31\", \"ReformState\": \"3\","
                        + " \"ExamineUserName\": \"李四\", \"ReformSource\": \"1\"}]",
                new TypeToken<List<SelfRectificationListDto.SelfReform>>() { }.getType());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new SelfRectificationListAdapter(host, reforms, "self"));
        host.setContentView(list);
        // RecyclerView creates view holders only during measure and layout, so without these two
        // calls findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The title joins StoreName and ReformNum: "东门店" and "3" give "东门店（3项整改）".
        assertEquals("东门店（3项整改）", text(row, R.id.reform_item_option));
        // ReformState "3" must map to this status text.
        assertEquals("已超期", text(row, R.id.reform_item_status));
        // ReformSource "1" must map to this source label.
        assertEquals("电子巡查", text(row, R.id.reform_item_source));
        assertEquals("李四", text(row, R.id.reform_item_person));

        // The click listener is on the reform_item_line child, so that view is clicked rather than
        // itemView.
        row.findViewById(R.id.reform_item_line).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ReorganizeControlActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra falls back to 0, so if the "type" extra is missing the check fails instead
        // of passing by accident.
        assertEquals(8, opened.getIntExtra("type", 0));
        assertEquals("r1", opened.getStringExtra("reformId"));
        assertEquals("1", opened.getStringExtra("reformSource"));
    }

    /**
     * This helper throws ClassCastException if the id is not a TextView, and NullPointerException
     * if the row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
