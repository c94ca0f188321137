/*
 * Drives the work-menu screens under Robolectric against the StubServer-backed rule's seeded data.
 * Each screen is opened through the launcher's own entry list, and the tests wait for background
 * answers by polling while draining the main looper. Lists are measured and laid out by hand so
 * that their rows exist to read and tap. One test stops StubServer and binds its own HttpServer to
 * the same port to serve chosen failures. Another fills the task executor's threads with blocking
 * tasks to control when queued background work may run.
 */
package com.jh.blackbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jh.blackbox.activities.CusWebViewActivity;
import com.jh.blackbox.activities.DrawReporyActivity;
import com.jh.blackbox.activities.MapSignActivity;
import com.jh.blackbox.activities.RecordUpLoadListActivity;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.blackbox.activities.WorkMenuActivity;
import com.jh.blackbox.adapter.SigninContentAdapter;
import com.jh.blackbox.event.WorkReportEvent;
import com.jh.blackbox.fragments.WorkContentFragment;
import com.jh.blackbox.resp.WorkListResult;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.views.CustomeRecyclerView;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.ICustomRecordListView;
import com.jh.eventControler.EventControler;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.JHWebViewActivity;
import com.sun.net.httpserver.HttpServer;
import com.telromex.APP123.LauncherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import backend.StubServerRule;

/** The work list, its report forms, the report editor and the upload list, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WorkMenuTest {
    /**
     * Gives each test a server seeded from the blackbox JSON; server.stored(...) reads back
     * records the app posted, as the report test does with workReports.
     */
    @Rule
    public StubServerRule server = new StubServerRule("stubs/backend/seed/blackbox.json", "src/test/resources/seed/blackbox.json");

    /**
     * Up to 250 tries with a 20 ms sleep each gives worker threads about five seconds. Each try
     * idles the main looper first, so results that workers post to the main thread are handled
     * before the condition is checked again. The final idle and assert make a timeout fail the
     * test instead of passing silently.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Logs in before the screen is built, since the screen's first requests are made during
     * setup().
     */
    private WorkMenuActivity openWorkMenu(String userId) throws InterruptedException {
        ILoginService.getIntance().login(userId, userId, userId);
        WorkMenuActivity activity = Robolectric.buildActivity(WorkMenuActivity.class, launch("工作清单")).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The dialog is taken right after setup. The wait ends on either a pager adapter or that
        // dialog closing, because a user with no tabs (user010) never gets an adapter.
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> pager.getAdapter() != null || !progress.isShowing());
        return activity;
    }

    /** Opens the launcher row and gives the screen it starts. */
    private static Intent launch(String row) {
        // Finds the launcher entry whose label equals row and opens it. The Intent it started is
        // returned, so each screen gets the same extras a user's tap would give it.
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        LauncherActivity.ENTRIES.get(LauncherActivity.LABELS.indexOf(row)).open(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Takes page's fragment from the pager adapter and its rv_menu. Robolectric lays nothing out
     * here, so the list is measured at 1080 wide and up to 4000 tall and then laid out, which
     * makes getChildAt return bound rows. Waits call this again on each try, so the rows always
     * reflect the adapter's latest data.
     */
    private static RecyclerView list(WorkMenuActivity activity, int page) {
        WorkContentFragment fragment = (WorkContentFragment) ((android.support.v4.app.FragmentPagerAdapter)
                ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(page);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_menu);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void permissionAnswersGiveTheirTabSets() throws InterruptedException {
        // user001 gets all three tabs and the menu group.
        WorkMenuActivity all = openWorkMenu("user001");
        TabLayout tabs = all.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的工作", tabs.getTabAt(0).getText());
        assertEquals("关注下属", tabs.getTabAt(2).getText());
        assertEquals(View.VISIBLE, all.findViewById(R.id.fl_menu_group).getVisibility());

        // user020 gets a single page, and the menu group is hidden.
        WorkMenuActivity mine = openWorkMenu("user020");
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, mine.findViewById(R.id.fl_menu_group).getVisibility());

        // user010 gets no pages at all; only the state view shows.
        WorkMenuActivity none = openWorkMenu("user010");
        assertNull(((ViewPager) none.findViewById(R.id.viewpager)).getAdapter());
        assertEquals(View.VISIBLE, none.findViewById(R.id.stateview).getVisibility());
    }

    @Test
    public void listLoadsAndLoadsMore() throws InterruptedException {
        WorkMenuActivity activity = openWorkMenu("user020");
        waitFor(() -> list(activity, 0).getAdapter().getItemCount() == 10);
        RecyclerView rows = list(activity, 0);
        TextView date = rows.getChildAt(0).findViewById(R.id.tv_work_date);
        assertEquals("2026-11-30", date.getText().toString());

        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) rows.getParent();
        refresh.startLoadMore();
        waitFor(() -> list(activity, 0).getAdapter().getItemCount() == 12);
        // Ends the load-more state before pulling down, so the refresh starts from an idle layout.
        refresh.finishLoadmore();
        refresh.startRefresh();
        waitFor(() -> list(activity, 0).getAdapter().getItemCount() == 10);
    }

    /** Loads more (or pulls down) again and again, as a user does, until the list holds that many rows. */
    private static void pullUntil(WorkMenuActivity activity, boolean more, int rows) throws InterruptedException {
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) list(activity, 0).getParent();
        waitFor(() -> {
            if (list(activity, 0).getAdapter().getItemCount() == rows) {
                return true;
            } else if (more) {
                refresh.startLoadMore();
            } else {
                refresh.startRefresh();
            }
            return false;
        });
    }

    @Test
    public void aFailedRefusedOrEmptyPageEndsThePullAndTheLoadMore() throws Exception {
        WorkMenuActivity activity = openWorkMenu("user020");
        waitFor(() -> list(activity, 0).getAdapter().getItemCount() == 10);
        // In the stand-in server's place: each bad answer queued, then a page of one day.
        String page = "{\"success\":\"1\",\"dataList\":[{\"date\":\"2026-12-01\",\"workList\":[]}]}";
        // One queued answer is served per request. Once the queue is empty, every request gets the
        // one-day page.
        Queue<String> answers = new ConcurrentLinkedQueue<>();
        // Frees StubServer.PORT so the app's requests reach this server instead.
        StubServer.stop();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", StubServer.PORT), 0);
        http.createContext("/", exchange -> {
            String answer = answers.isEmpty() ? page : answers.remove();
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // Passing -1 as the length tells HttpServer there is no body, which is how the empty
            // answer is sent. Only the literal "500" gets an error status; the other bad answers
            // are sent with 200.
            exchange.sendResponseHeaders("500".equals(answer) ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        try {
            // The four bad answers are an HTTP error, a refusal with success "0", an empty body
            // and a body that is not JSON. For each one, load-more must first hit the bad answer
            // and then, pulled again, get the page and grow by exactly one row. Pull-down then
            // hits the same bad answer before replacing the list with the single day. Reaching
            // these counts shows a bad answer does not leave the list stuck mid-pull.
            for (String bad : new String[]{"500", "{\"success\":\"0\"}", "", "<html>"}) {
                answers.add(bad);
                pullUntil(activity, true, list(activity, 0).getAdapter().getItemCount() + 1);
                answers.add(bad);
                pullUntil(activity, false, 1);
            }
        } finally {
            // Stopped in finally so the port is released even when a pull times out.
            http.stop(0);
        }
    }

    /** Takes the four task threads until the barrier trips a second time. */
    private static CyclicBarrier takeTaskThreads() throws Exception {
        // Five parties are the four tasks plus the caller. The caller's await here returns only
        // once all four tasks are running. Each task then blocks on the barrier's second trip,
        // which happens when the caller next awaits the returned barrier.
        CyclicBarrier barrier = new CyclicBarrier(5);
        for (int i = 0; i < 4; i++) {
            JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
                @Override
                public void doTask() {
                    try {
                        barrier.await(60, TimeUnit.SECONDS);
                        barrier.await(60, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        barrier.await(10, TimeUnit.SECONDS);
        return barrier;
    }

    @Test
    public void formListFailingWithNoNetworkAfterTheScreenIsLeftIsDropped() throws Exception {
        // With every task thread held, background work queued by the screen's setup cannot run
        // yet.
        CyclicBarrier held = takeTaskThreads();
        ActivityController<WorkMenuActivity> screen = Robolectric.buildActivity(WorkMenuActivity.class, launch("工作清单")).setup();
        waitFor(() -> ((ViewPager) screen.get().findViewById(R.id.viewpager)).getAdapter() != null);
        // Removes the active network, so the queued form-list request fails for lack of a network
        // once it runs.
        shadowOf((ConnectivityManager) screen.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The screen is destroyed before that request gets a thread.
        screen.pause().stop().destroy();
        held.await(10, TimeUnit.SECONDS);
        // New tasks can take all four threads only after the held ones are released and the
        // earlier queued work has had a thread. The last idle then delivers any result to the
        // destroyed screen; the test passes if nothing throws.
        takeTaskThreads().await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sign-ins of one day as the work list shows them, on a screen. */
    private static RecyclerView signIns(String items) {
        // Builds a CustomeRecyclerView with a SigninContentAdapter over the parsed items and makes
        // it the host's content. The looper is then idled for 100 ms so the rows are laid out.
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        CustomeRecyclerView rows = new CustomeRecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        rows.setAdapter(new SigninContentAdapter(host, rows, GsonUtil.parseList(items, WorkListResult.DataListBean.WorkListBean.class), null, "0"));
        host.setContentView(rows);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return rows;
    }

    private static String text(RecyclerView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void anExpandedSignInStaysExpandedWhenBoundAgain() {
        String memo = "客户:华北建材公司\n事项:洽谈年度供货合同\n结果:下周一签约";
        RecyclerView rows = signIns("[{\"type\":\"3\",\"workMemo\":[{\"fieldName\":\"客户\",\"fieldValue\":\"华北建材公司\"},"
                + "{\"fieldName\":\"事项\",\"fieldValue\":\"洽谈年度供货合同\"},{\"fieldName\":\"结果\",\"fieldValue\":\"下周一签约\"}]}]");
        assertTrue(text(rows, R.id.tv_record_content).endsWith("..."));
        rows.getChildAt(0).findViewById(R.id.ll_state_button).performClick();
        assertEquals(memo, text(rows, R.id.tv_record_content));

        // Rebinding every row must keep the expanded state, so that state has to live outside the
        // row's views. A second tap then collapses it, and the arrow label changes back.
        rows.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(memo, text(rows, R.id.tv_record_content));
        assertEquals("收起", text(rows, R.id.tv_arrow_content));
        rows.getChildAt(0).findViewById(R.id.ll_state_button).performClick();
        assertTrue(text(rows, R.id.tv_record_content).endsWith("..."));
        assertEquals("展开", text(rows, R.id.tv_arrow_content));
    }

    @Test
    public void aDocumentBoundAfterARecordingShowsNoRecording() {
        // The first item is a recording (type "2" with docTime); the second is type "3".
        RecyclerView rows = signIns("[{\"type\":\"2\",\"docTime\":\"75\"},{\"type\":\"3\"}]");
        SigninContentAdapter adapter = (SigninContentAdapter) rows.getAdapter();
        // Binds a single holder twice, as a recycled row would be, so that views shown for the
        // recording must be hidden again on the next bind.
        SigninContentAdapter.ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_record_time).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_record_time).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_content_type_img).getVisibility());
    }

    /**
     * Label of the follow button on the first row of page.
     */
    private static String attention(WorkMenuActivity activity, int page) {
        return ((TextView) list(activity, page).getChildAt(0).findViewById(R.id.tv_is_attention)).getText().toString();
    }

    @Test
    public void followAndUnfollowSurviveAReloadOfEveryTab() throws InterruptedException {
        WorkMenuActivity activity = openWorkMenu("user001");
        // For user001, tab 1 holds two rows and tab 2 one. Following the first row of tab 1 adds
        // it to tab 2, giving two.
        waitFor(() -> list(activity, 1).getAdapter().getItemCount() == 2 && list(activity, 2).getAdapter().getItemCount() == 1);
        assertEquals(activity.getString(R.string.box_attention_non), attention(activity, 1));
        list(activity, 1).getChildAt(0).findViewById(R.id.tv_is_attention).performClick();
        waitFor(() -> list(activity, 2).getAdapter().getItemCount() == 2);

        // A fresh screen shows the follow in both tabs, so it was stored on the server rather than
        // only in the old screen.
        WorkMenuActivity reloaded = openWorkMenu("user001");
        waitFor(() -> list(reloaded, 1).getAdapter().getItemCount() == 2 && list(reloaded, 2).getAdapter().getItemCount() == 2);
        assertEquals(activity.getString(R.string.box_attention), attention(reloaded, 1));
        assertEquals(activity.getString(R.string.box_attention), attention(reloaded, 2));
        // Unfollowing asks for confirmation first; tab 2 drops back to one row only after the
        // dialog's sure button is pressed.
        list(reloaded, 1).getChildAt(0).findViewById(R.id.tv_is_attention).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        waitFor(() -> list(reloaded, 2).getAdapter().getItemCount() == 1);

        WorkMenuActivity again = openWorkMenu("user001");
        waitFor(() -> list(again, 1).getAdapter().getItemCount() == 2 && list(again, 2).getAdapter().getItemCount() == 1);
        assertEquals(activity.getString(R.string.box_attention_non), attention(again, 1));
    }

    @Test
    public void aClockInShowsInMyWorkForToday() throws InterruptedException {
        // Waits for timer2 to show text before tapping the audio button. The WorkMenuActivity it
        // starts is then built from that very intent.
        ActivityController<MapSignActivity> map = Robolectric.buildActivity(MapSignActivity.class, launch("地图签到")).setup();
        waitFor(() -> ((TextView) map.get().findViewById(R.id.timer2)).getText().length() > 0);
        map.get().findViewById(R.id.btn_map_audio).performClick();
        waitFor(() -> shadowOf(map.get()).peekNextStartedActivity() != null);
        WorkMenuActivity activity = Robolectric.buildActivity(WorkMenuActivity.class, shadowOf(map.get()).getNextStartedActivity()).setup().get();
        map.pause().stop().destroy();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Today's row comes first in My Work, dated with the device's current date.
        waitFor(() -> pager.getAdapter() != null && list(activity, 0).getAdapter().getItemCount() == 3);
        View today = list(activity, 0).getChildAt(0);
        assertEquals(LocalDate.now().toString(), ((TextView) today.findViewById(R.id.tv_work_date)).getText().toString());
        View clock = ((RecyclerView) today.findViewById(R.id.rv_work_sign)).getChildAt(0);
        // The clock-in's first sign-in shows an HH:MM time and a recording length of 1".
        assertTrue(((TextView) clock.findViewById(R.id.tv_sign_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("1\"", ((TextView) clock.findViewById(R.id.tv_record_time)).getText().toString());
    }

    @Test
    public void formOpensItsUrlAndClosesThePanel() throws InterruptedException {
        WorkMenuActivity activity = openWorkMenu("user001");
        waitFor(() -> list(activity, 0).getAdapter().getItemCount() == 2);
        RecyclerView signIns = list(activity, 0).getChildAt(0).findViewById(R.id.rv_work_sign);
        // Tapping a sign-in's record icon opens the form-choice panel and loads its form list.
        signIns.getChildAt(0).findViewById(R.id.iv_sign_record).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_choice_layout).getVisibility());

        RecyclerView forms = activity.findViewById(R.id.report_recycleview);
        waitFor(() -> forms.getAdapter().getItemCount() == 2);
        // Lays out the form list at exactly 800 by 1000 so its first row exists to tap.
        forms.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        forms.layout(0, 0, 800, 1000);
        forms.getChildAt(0).findViewById(R.id.report_item).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(JHWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The web page address built from the tapped form carries its form id, business type, the
        // sign-in's mark id and a session id.
        assertTrue(url, url.startsWith("http://127.0.0.1:8321/forms/visit.html?formId=visit&buzType=wuding&markId=d-101&sessionId="));
        assertEquals(View.GONE, activity.findViewById(R.id.sign_choice_layout).getVisibility());
    }

    /**
     * Collects each WorkReportEvent delivered to onEventMainThread while the instance is
     * registered with EventControler.
     */
    public static class ReportEvents {
        final List<WorkReportEvent> events = new ArrayList<>();

        public void onEventMainThread(WorkReportEvent event) {
            events.add(event);
        }
    }

    @Test
    public void reportAsksBeforeLeavingThenSavesAndPostsItsEvent() throws InterruptedException {
        ReportEvents subscriber = new ReportEvents();
        List<WorkReportEvent> events = subscriber.events;
        EventControler.getDefault().register(subscriber);
        try {
            Activity host = Robolectric.setupActivity(LauncherActivity.class);
            // The fifth and sixth arguments, 3 and 1, come back in the event as item index 3 and
            // group index 1.
            DrawReporyActivity.startActivity(host, "d-101", "09:02", "建国路88号", 3, 1,
                    "2026-12-14", "拜访", "", "c-9", "张经理", "k-7", "华北建材公司");
            Intent intent = shadowOf(host).getNextStartedActivity();
            ActivityController<DrawReporyActivity> controller = Robolectric.buildActivity(DrawReporyActivity.class, intent).setup();
            DrawReporyActivity activity = controller.get();
            ((EditText) activity.findViewById(R.id.et_input_report)).setText("签下年度合同");
            ViewGroup titleBar = activity.findViewById(R.id.titlebar);
            // Tapping the title bar's first child with unsaved text shows a dialog instead of
            // finishing.
            titleBar.getChildAt(0).performClick();
            assertFalse(activity.isFinishing());

            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Save-and-back stores the report, posts one event and finishes the screen.
            dialog.findViewById(R.id.tv_save_to_back).performClick();
            waitFor(() -> events.size() == 1);
            assertTrue(activity.isFinishing());
            assertEquals("2", events.get(0).getType());
            assertEquals(1, events.get(0).getGroupIndex());
            assertEquals(3, events.get(0).getItemIndex());
            // The stored record carries the typed text as mark, the eleventh argument as
            // customerId and the first as id.
            JsonObject saved = server.stored("workReports").get(0).getAsJsonObject();
            assertEquals("签下年度合同", saved.get("mark").getAsString());
            assertEquals("user001", saved.get("userId").getAsString());
            assertEquals("k-7", saved.get("customerId").getAsString());
            assertEquals("d-101", saved.get("id").getAsString());
        } finally {
            // Unregistered in finally so this subscriber cannot collect events from later tests.
            EventControler.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void reportPicksItsClientInThePickerOnceAsked() {
        Activity host = Robolectric.setupActivity(LauncherActivity.class);
        // Every client and contact argument is empty here.
        DrawReporyActivity.startActivity(host, "d-101", "09:02", "建国路88号", 0, 0, "2026-12-14", "拜访", "", "", "", "", "");
        DrawReporyActivity report = Robolectric.buildActivity(DrawReporyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        report.findViewById(R.id.fl_contacts).performClick();
        // With no client chosen yet, tapping contacts starts nothing.
        assertNull(shadowOf(report).getNextStartedActivity());

        report.findViewById(R.id.fl_client).performClick();
        Intent pick = shadowOf(report).getNextStartedActivity();
        CusWebViewActivity picker = Robolectric.buildActivity(CusWebViewActivity.class, pick).setup().get();
        WebView page = picker.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The picker loads the customer selection page with the current user's id in its query.
        assertTrue(url, url.contains("/CRM/selectCustomer.html?") && url.contains("&userId=user001&"));
        // Acts as the page navigating to its result address. The WebView client reads the
        // customerId and the percent-encoded customerName, sets them as the result and finishes
        // the picker.
        page.getWebViewClient().shouldOverrideUrlLoading(page, "file:///www/customerResult.htm?customerId=k-7&customerName=%E5%8D%8E%E5%8C%97");
        assertTrue(picker.isFinishing());
        // Hands that result back to the report, which shows the decoded name as its client.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("华北", ((TextView) report.findViewById(R.id.tv_report_client)).getText().toString());
    }

    @Test
    public void openUploadListFollowsEachUploadsEnd() throws Exception {
        // The upload list is a ListView added as the first child of frame_layout.
        RecordUpLoadListActivity activity = Robolectric.buildActivity(RecordUpLoadListActivity.class, launch("上传列表")).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.frame_layout)).getChildAt(0);
        File recording = File.createTempFile("record", ".amr");
        Files.write(recording.toPath(), new byte[]{1, 2, 3});
        // Looks up the upload component's ICustomRecordListView implementation through
        // ImplerControl.
        ICustomRecordListView uploads = (ICustomRecordListView) ImplerControl.getInstance().getImpl("upload", "ICustomRecordListView", null);
        // Queues a real three-byte file and a path that does not exist, both aimed at the blackbox
        // service URL.
        for (String path : new String[]{recording.getPath(), recording.getPath() + ".gone"}) {
            UploadFileInfo info = new UploadFileInfo();
            info.setFileLocalPath(path);
            info.setFileName(new File(path).getName());
            info.setFileNetUrl(HttpUtils.getBlackBoxServiceNetUrl());
            uploads.addUpLoadTask(info);
        }
        // Each row reads the file name, two spaces and a status. The existing file must end with
        // the success label and the missing one with the failure label.
        waitFor(() -> list.getAdapter().getCount() == 2 && (recording.getName() + "  已上传").equals(list.getAdapter().getItem(0))
                && (recording.getName() + ".gone  上传失败").equals(list.getAdapter().getItem(1)));

        // Deleting by local path removes only that upload's row.
        uploads.deleteUpLoad(recording.getPath());
        waitFor(() -> list.getAdapter().getCount() == 1);
    }
}
