/*
 * Opens TaskManagerActivity through the launcher's task entry against StubServer and drives its
 * tabbed pages of sub-task rows. The tests tick a row, reassign it through the adjust dialog, send
 * a remind, and open its detail and pictures. They also reload the list through the task picker,
 * the search screen, the filter panel, paging, a failed first load and a recreate. Effects are
 * checked both on screen and in the records StubServer stores. The helpers share the screen field
 * and look up the page fragment and its list afresh on every call, since either may not exist yet.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseSearchListActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolInputActivity;
import com.jh.precisecontrolcom.selfexamination.fragments.TaskCheckStateManagerFragment;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.telromex.APP123.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TaskManagerActivityTest {

    private static final String SEED = "stubs/backend/seed/precise-task.json";
    /**
     * Set by open or directly by a test; every helper reads the current screen from here, so it
     * must be reassigned after a recreate.
     */
    private TaskManagerActivity screen;

    @After
    public void stopServer() {
        // Stopping after each test lets the next start serve its own seed.
        StubServer.stop();
    }

    @Test
    public void tabsShowCountsAndListsThenAdjustAndRemindTheTickedRow() throws Exception {
        open(SEED);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tl_task_state);
        // Each tab title carries its page's row count: two pending, one overdue, one checked.
        assertEquals("待检查(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("超期未查(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已检查(1)", tabs.getTabAt(2).getText().toString());
        assertEquals("东门店", text(row(0, 0), R.id.tv_task_store_name));

        tick(0, 0);
        screen.findViewById(R.id.btn_task_adjust).performClick();
        final ListView people = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_adjust_people);
        // The people list in the dialog loads on its own. Picking index 2 must store emp3 as
        // sub1's PersonnelId and show the new name on the row.
        waitFor(() -> people.getCount() == 3);
        people.performItemClick(null, 2, 2);
        waitFor(() -> "任务调整成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("emp3", record("preciseSubTasks", "PatrolSubTasksId", "sub1").get("PersonnelId").getAsString());
        assertEquals("王五", text(row(0, 0), R.id.tv_people_name));

        screen.findViewById(R.id.btn_task_oversee).performClick();
        // The remind carries the ticked row's store, with its sub-task id as TaskId.
        JsonObject remind = waitForRemind();
        assertEquals("store1", remind.get("StoreId").getAsString());
        assertEquals("sub1", remind.get("TaskId").getAsString());

        row(0, 0).findViewById(R.id.ll_task_store_detail).performClick();
        Intent input = shadowOf(screen).getNextStartedActivity();
        assertEquals(PatrolInputActivity.class.getName(), input.getComponent().getClassName());
        // The store detail area opens the input screen for that sub-task.
        assertEquals("sub1", input.getStringExtra("subTaskId"));
        RecyclerView pictures = (RecyclerView) row(0, 0).findViewById(R.id.rv_task_list_icon);
        // The first picture thumbnail opens the image browser.
        pictures.getChildAt(0).performClick();
        assertEquals(BrowseImgActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTickOnTheOverduePageCounts() throws Exception {
        open(SEED);
        ((ViewPager) screen.findViewById(R.id.vp_task_list)).setCurrentItem(1);
        // The overdue page is built when it is paged to, so the test waits for its single row
        // before ticking.
        waitFor(() -> rows(1).getAdapter() != null && rows(1).getAdapter().getItemCount() == 1);
        tick(1, 0);
        screen.findViewById(R.id.btn_task_oversee).performClick();
        // store2 proves that the tick on page 1 was the one counted, not page 0's.
        assertEquals("store2", waitForRemind().get("StoreId").getAsString());
    }

    @Test
    public void anAdjustOnTheOverduePageReassignsItsRow() throws Exception {
        open(SEED);
        ((ViewPager) screen.findViewById(R.id.vp_task_list)).setCurrentItem(1);
        waitFor(() -> rows(1).getAdapter() != null && rows(1).getAdapter().getItemCount() == 1);
        tick(1, 0);
        screen.findViewById(R.id.btn_task_adjust).performClick();
        final ListView people = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_adjust_people);
        waitFor(() -> people.getCount() == 3);
        people.performItemClick(null, 2, 2);
        // The adjust must reassign the overdue row, sub2, rather than a row on the first page.
        waitFor(() -> "emp3".equals(record("preciseSubTasks", "PatrolSubTasksId", "sub2").get("PersonnelId").getAsString()));
    }

    @Test
    public void movingTheTickHandsOnTheNewRow() throws Exception {
        open(SEED);
        tick(0, 0);
        // Ticking a second row clears the first, so only one row is selected at a time.
        tick(0, 1);
        assertFalse(((CheckBox) row(0, 0).findViewById(R.id.rb_list_task_select)).isChecked());
        screen.findViewById(R.id.btn_task_oversee).performClick();
        JsonObject remind = waitForRemind();
        assertEquals("sub4", remind.get("TaskId").getAsString());
        // Ticking leaves the row order as it was.
        assertEquals("南门店", text(row(0, 1), R.id.tv_task_store_name));
        assertEquals("东门店", text(row(0, 0), R.id.tv_task_store_name));
    }

    @Test
    public void pickerSearchAndFilterEachReloadWithTheirValues() throws Exception {
        open(SEED);
        // The picker opens with the task list of its own request, which answers beside the list's.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_task_name)).length() > 0);
        screen.findViewById(R.id.ll_task_picker).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the second task reloads the list with that task's single row.
        picker.getListView().performItemClick(null, 1, 1);
        waitFor(() -> rows(0).getAdapter().getItemCount() == 1);
        assertEquals("南门店", text(row(0, 0), R.id.tv_task_store_name));
        assertEquals("消防检查", ((TextView) screen.findViewById(R.id.tv_task_name)).getText().toString());

        screen.findViewById(R.id.edit_search_content).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The search screen is built from the started intent. Tapping go there must filter the
        // list here and copy the text into the search field.
        PatrolBaseSearchListActivity search = Robolectric.buildActivity(PatrolBaseSearchListActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.et_search_text)).setText("东门店");
        search.findViewById(R.id.btn_search_go).performClick();
        waitFor(() -> rows(0).getAdapter().getItemCount() == 1 && "东门店".equals(text(row(0, 0), R.id.tv_task_store_name)));
        assertEquals("东门店", ((EditText) screen.findViewById(R.id.edit_search_content)).getText().toString());

        screen.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.store_choice_layout).getVisibility());
        // The filter panel's fields; the second one is given a code before confirming.
        ViewGroup fields = (ViewGroup) screen.findViewById(R.id.ll_choice_fields);
        ((EditText) fields.getChildAt(1)).setText("310100");
        // Each field's text and hint read on the panel's white.
        int panel = ((ColorDrawable) screen.findViewById(R.id.store_choice_fragment).getBackground()).getColor();
        for (int i = 0; i < fields.getChildCount(); i++) {
            EditText field = (EditText) fields.getChildAt(i);
            // 4.5 to 1 is the WCAG contrast minimum for normal text, and it is checked for both
            // the text colour and the hint colour.
            assertTrue(ColorUtils.calculateContrast(field.getCurrentTextColor(), panel) >= 4.5);
            assertTrue(ColorUtils.calculateContrast(field.getCurrentHintTextColor(), panel) >= 4.5);
        }
        screen.findViewById(R.id.btn_choice_ok).performClick();
        // Confirming hides the panel, reloads with the filter and clears the earlier search text,
        // so the other store's row shows.
        assertEquals(View.GONE, screen.findViewById(R.id.store_choice_layout).getVisibility());
        waitFor(() -> rows(0).getAdapter().getItemCount() == 1 && "南门店".equals(text(row(0, 0), R.id.tv_task_store_name)));
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_search_content)).getText().toString());
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        JsonArray more = new JsonArray();
        // Twenty extra pending rows in a second seed file. With SEED's two pending rows, the first
        // page is full at 20 and the next page adds 2, giving 22.
        for (int i = 0; i < 20; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("AppId", "app123");
            row.addProperty("PatrolSubTasksId", "more" + i);
            row.addProperty("TaskState", 0);
            row.addProperty("StoreName", "门店" + i);
            more.add(row);
        }
        JsonObject seed = new JsonObject();
        seed.add("preciseSubTasks", more);
        File file = File.createTempFile("precise-task-more", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        open(SEED, file.getPath());
        assertEquals(20, rows(0).getAdapter().getItemCount());
        // A pull-up that fails ends, and the next one asks for the same page.
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) screen.findViewById(R.id.refresh);
        // The last child is taken as the load-more footer; once it is hidden, the failed load has
        // ended.
        View loading = refresh.getChildAt(refresh.getChildCount() - 1);
        StubServer.stop();
        refresh.startLoadMore();
        waitFor(() -> loading.getVisibility() == View.GONE);
        // Page two adds the remaining 2 rows: 20 + 2 = 22.
        StubServer.start(SEED, file.getPath());
        refresh.startLoadMore();
        waitFor(() -> rows(0).getAdapter().getItemCount() == 22);
        // A refresh shows the first page again, once.
        ((TaskCheckStateManagerFragment) fragment(0)).OnRefreshDataForFregment("");
        // Back to 20 rows, so the refreshed page replaced the 22 instead of adding to them.
        waitFor(() -> rows(0).getAdapter().getItemCount() == 20);
    }

    @Test
    public void aFilterAndAClearedSearchAfterTheCountsFailedLoadTheList() throws Exception {
        // No server runs yet, so the first loads fail with the network-failure toast.
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        LauncherActivity.ENTRIES.get(LauncherActivity.LABELS.indexOf("任务管理")).open(host);
        screen = Robolectric.buildActivity(TaskManagerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.start(SEED);
        // With the server up, both the filter confirm and the search clear must load the list, and
        // its two pending rows then show.
        screen.findViewById(R.id.btn_choice_ok).performClick();
        screen.findViewById(R.id.img_search_delete).performClick();
        waitFor(() -> rows(0) != null && rows(0).getAdapter() != null && rows(0).getAdapter().getItemCount() == 2);
    }

    @Test
    public void aTickOnARecreatedScreenCounts() throws Exception {
        StubServer.start(SEED);
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        LauncherActivity.ENTRIES.get(LauncherActivity.LABELS.indexOf("任务管理")).open(host);
        ActivityController<TaskManagerActivity> controller = Robolectric.buildActivity(TaskManagerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        screen = controller.get();
        waitFor(() -> rows(0) != null && rows(0).getAdapter() != null && rows(0).getAdapter().getItemCount() > 0);
        // recreate builds a new activity, so screen is reassigned before the helpers look up its
        // lists again.
        screen = controller.recreate().get();
        waitFor(() -> rows(0) != null && rows(0).getAdapter() != null && rows(0).getAdapter().getItemCount() > 0);
        tick(0, 0);
        screen.findViewById(R.id.btn_task_oversee).performClick();
        assertEquals("store1", waitForRemind().get("StoreId").getAsString());
    }

    /**
     * Every seed path goes to StubServer.start, and the helper then waits until page 0 has rows.
     */
    private void open(String... seeds) throws Exception {
        StubServer.start(seeds);
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        LauncherActivity.ENTRIES.get(LauncherActivity.LABELS.indexOf("任务管理")).open(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(TaskManagerActivity.class, intent).setup().get();
        waitFor(() -> rows(0) != null && rows(0).getAdapter() != null && rows(0).getAdapter().getItemCount() > 0);
    }

    private android.support.v4.app.Fragment fragment(int page) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_task_list);
        // Null until the pager has its adapter.
        return pager.getAdapter() == null ? null : ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /**
     * Null while the fragment or its view is not yet there; the waitFor conditions check for that.
     */
    private RecyclerView rows(int page) {
        if (fragment(page) == null) {
            return null;
        }
        View view = fragment(page).getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.rcy_task_state_list);
    }

    private View row(int page, int position) {
        // Waits until the page's list has bound a holder at that position.
        waitFor(() -> rows(page).findViewHolderForAdapterPosition(position) != null);
        return rows(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private void tick(int page, int position) {
        row(page, position).findViewById(R.id.rb_list_task_select).performClick();
        // Idling runs the work the click posts before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Scans a stored collection for the first record whose key equals value, and returns null if
     * none matches.
     */
    private static JsonObject record(String collection, String key, String value) {
        for (JsonElement record : StubServer.stored(collection)) {
            if (value.equals(record.getAsJsonObject().get(key).getAsString())) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject waitForRemind() {
        // Waits for exactly one stored remind, so each test may send only one.
        waitFor(() -> StubServer.stored("preciseReminds").size() == 1);
        return StubServer.stored("preciseReminds").get(0).getAsJsonObject();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline. Each round idles the main looper first, so posted work is done
        // before the check, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
