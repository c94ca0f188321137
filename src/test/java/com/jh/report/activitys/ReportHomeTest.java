/*
 * Drives the report screens end to end under Robolectric against StubServer seeded from
 * report-question.json. Each test opens a screen from the launcher host, pumps the main looper
 * until the server's answers arrive, checks counts and labels, then taps a row and catches the
 * next activity that screen started. rows, row and tapRow read RecyclerViews and lay them out, so
 * item views exist without a real window. home opens the home screen and waits until its three
 * tabs carry labels. The server runs through a JUnit rule applied to each test, and one test stops
 * it to force a failed load.
 */
package com.jh.report.activitys;

import static com.jh.report.activitys.ReportScreens.next;
import static com.jh.report.activitys.ReportScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.common.login.ILoginService;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.telromex.APP123.LauncherActivity;

import backend.StubServer;
import backend.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The report home, the management screens and my contribution, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReportHomeTest {

    /**
     * Applied around every test. The seed decides the numbers asserted below, such as the 11
     * pending items that arrive as 10 and then 1 more after a load-more.
     */
    @Rule
    public StubServerRule server = new StubServerRule("stubs/backend/seed/report-question.json");

    /**
     * JUnit builds a new instance per test, so each test gets a fresh launcher. It only serves as
     * the activity other screens are started from, and next reads the intents it records.
     */
    private final Activity host = Robolectric.setupActivity(LauncherActivity.class);

    /**
     * Returns -1 rather than 0 while the list is hidden or has no adapter. A wait for an exact
     * count therefore cannot be met by a list the screen has swapped out for its state view.
     */
    private static int rows(View list) {
        RecyclerView recycler = (RecyclerView) list;
        return recycler.getVisibility() == View.VISIBLE && recycler.getAdapter() != null ? recycler.getAdapter().getItemCount() : -1;
    }

    private static View row(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        // Nothing lays the list out under Robolectric, so it is measured and laid out at a fixed
        // 1080x1920 here. Without this, findViewHolderForAdapterPosition finds no holder for
        // unbound positions. A position that does not fit in 1920 pixels still has none, and the
        // call then throws.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(View list, int position, int id) {
        // Clicks a child view found by id rather than the row itself, because the screens attach
        // their click handlers to inner layouts.
        row(list, position).findViewById(id).performClick();
    }

    /**
     * startActivity only records an intent on host, and next builds the live screen from it. The
     * wait ends only when three tabs exist and the last has text, so the labels checked afterwards
     * are already filled in.
     */
    private PreciseControlActivity home() throws InterruptedException {
        PreciseControlActivity.startActivity(host);
        PreciseControlActivity home = next(host, PreciseControlActivity.class);
        TabLayout tabs = home.findViewById(R.id.tab_bar);
        waitFor(() -> tabs.getTabCount() == 3 && tabs.getTabAt(2).getText() != null);
        return home;
    }

    @Test
    public void homeTabsCountTheirStatusesAndPageTheirLists() throws Exception {
        PreciseControlActivity home = home();
        TabLayout tabs = home.findViewById(R.id.tab_bar);
        // Each tab label carries the count for its status from the seed: 11, 1 and 1.
        assertEquals("待检查(11)", tabs.getTabAt(0).getText().toString());
        assertEquals("超期未查(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已检查(1)", tabs.getTabAt(2).getText().toString());
        // The default test user sees the manage button; the second test logs in as another user
        // and expects it to be gone.
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_manage).getVisibility());

        // The first fragment is taken as the first tab's page.
        View page = home.getSupportFragmentManager().getFragments().get(0).getView();
        View list = page.findViewById(R.id.recycle_orecise_fragment);
        // The first page brings 10 of the 11 items. startLoadMore requests the next page, which
        // adds the last one.
        waitFor(() -> rows(list) == 10);
        ((TwinklingRefreshLayout) page.findViewById(R.id.refresh)).startLoadMore();
        waitFor(() -> rows(list) == 11);

        // Opening row 0 must show the detail screen with the same status as the tab it came from.
        tapRow(list, 0, R.id.layout_jump);
        AppearParticularsActivity detail = next(home, AppearParticularsActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.text_state)).length() > 0);
        assertEquals("待检查", ((TextView) detail.findViewById(R.id.text_state)).getText().toString());
    }

    @Test
    public void aUserWhoIsNoAdminGetsNoManageButtonAndEmptyTabsShowTheirState() throws Exception {
        // Logs in before home() starts the screen, so the counts and the button follow this user,
        // whom the seed gives zero items.
        ILoginService.getIntance().login("user002", "li", "李明");
        PreciseControlActivity home = home();
        assertEquals("待检查(0)", ((TabLayout) home.findViewById(R.id.tab_bar)).getTabAt(0).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.button_manage).getVisibility());
        View page = home.getSupportFragmentManager().getFragments().get(0).getView();
        // With zero items the page shows view_state and hides the list.
        waitFor(() -> page.findViewById(R.id.view_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.recycle_orecise_fragment).getVisibility());
    }

    @Test
    public void managementGroupsOpenThePagedListOfAStatus() throws Exception {
        PreciseControlActivity home = home();
        home.findViewById(R.id.button_manage).performClick();
        ReportManageActivity manage = next(home, ReportManageActivity.class);
        RecyclerView groups = manage.findViewById(R.id.recycle_manage);
        // Three status groups come back from the server.
        waitFor(() -> rows(groups) == 3);
        // The first call lays out the outer list. notifyDataSetChanged then rebinds every group,
        // and the loop checks that each group's inner list still has exactly one item decoration
        // after binding again.
        row(groups, 0);
        groups.getAdapter().notifyDataSetChanged();
        for (int i = 0; i < 3; i++) {
            assertEquals(1, ((RecyclerView) row(groups, i).findViewById(R.id.recycle_manage_state)).getItemDecorationCount());
        }
        // Group 1 is the check group. Its inner list holds three statuses, and the first shows 11,
        // matching the home screen's first tab.
        View checkGroup = row(groups, 1);
        assertEquals("检查", ((TextView) checkGroup.findViewById(R.id.text_manage_title)).getText().toString());
        View checking = checkGroup.findViewById(R.id.recycle_manage_state);
        assertEquals(3, rows(checking));
        assertEquals("11", ((TextView) row(checking, 0).findViewById(R.id.text_state_num)).getText().toString());
        tapRow(checking, 0, R.id.state_layout);

        // The status list pages like the home tab: 10 rows, then 11 after load-more. Tapping row
        // 10, the one the second page added, still opens the detail screen.
        AppearListActivity list = next(manage, AppearListActivity.class);
        View rows = list.findViewById(R.id.recycle_appear);
        waitFor(() -> rows(rows) == 10);
        ((TwinklingRefreshLayout) list.findViewById(R.id.refresh)).startLoadMore();
        waitFor(() -> rows(rows) == 11);
        tapRow(rows, 10, R.id.layout_jump);
        assertEquals(AppearParticularsActivity.class, next(list, AppearParticularsActivity.class).getClass());
    }

    @Test
    public void myContributionCountsAndListsTheUsersQuestions() throws Exception {
        // Opened straight from the host, not from the home screen.
        MyContributionActivity.startActivity(host);
        MyContributionActivity mine = next(host, MyContributionActivity.class);
        View list = mine.findViewById(R.id.recycle_contribution);
        waitFor(() -> rows(list) == 3);
        // The three counters show 1, 3 and 1 for this user's items.
        assertEquals("1", ((TextView) mine.findViewById(R.id.lj_num)).getText().toString());
        assertEquals("3", ((TextView) mine.findViewById(R.id.sb_num)).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.db_num)).getText().toString());

        tapRow(list, 0, R.id.layout_clent);
        AppearParticularsActivity detail = next(mine, AppearParticularsActivity.class);
        // The row passes contentType 1 to the detail screen; the default 0 would mean the extra is
        // missing.
        assertEquals(1, detail.getIntent().getIntExtra("contentType", 0));
    }

    @Test
    public void aFailedLoadShowsTheStateView() throws Exception {
        // Stops the server inside the test so the screen's request fails. The screen must then
        // show view_state and hide the list.
        StubServer.stop();
        MyContributionActivity.startActivity(host);
        MyContributionActivity mine = next(host, MyContributionActivity.class);
        waitFor(() -> mine.findViewById(R.id.view_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.recycle_contribution).getVisibility());
    }
}
