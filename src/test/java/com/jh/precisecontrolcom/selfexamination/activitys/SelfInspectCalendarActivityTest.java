/*
 * Writes a seed that marks today and gives statistics for this year and the next, serves it from
 * StubServer, and drives SelfInspectCalendarActivity in three modes. The personal calendar is
 * opened from the launcher row; a store's calendar and a single task's calendar are opened from
 * extras. The tests check the marked cell's label, the statistics rows and their progress, what a
 * tap on a cell, a row or the calendar's own controls opens, and that paging into next year
 * reloads the statistics. Helpers find cells by content description and poll the main looper until
 * the loads arrive.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.calendarview.CalendarView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.ExamineTaskActivity;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.selfexamination.view.RoundProgressBar;
import com.telromex.APP123.LauncherActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SelfInspectCalendarActivityTest {

    private final Calendar today = Calendar.getInstance();
    private final int year = today.get(Calendar.YEAR);
    /**
     * The month is zero based, hence the plus one, and no part is padded: a month index of 2 with
     * day 5 gives a key ending in -3-5. Cells are found by this key, and the opened task date must
     * equal it.
     */
    private final String day = year + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);

    /** Marks today, and gives each mode statistics for this year and the next. */
    @Before
    public void startServer() throws Exception {
        // %tF writes today padded as year-month-day, the form the seed's ShowDay uses, unlike the
        // unpadded day key.
        String showDay = String.format("%tF", today);
        File seed = new File("target/precise-calendar-test.json");
        // The first task row should show 75, from ActualFinish 3 over EstimateFinish 4, and the
        // second 0, with EstimateFinish 0. The second row's frequency text comes from Days 30, not
        // from Frequency. The next-year row has its own name, so a year change can be seen.
        Files.write(seed.toPath(), ("{\"preciseSelfChecks\": [{\"UserId\": \"user001\", \"ShowDay\": \"" + showDay + "\", \"TaskStatus\": \"1\"}],"
                + "\"preciseStoreChecks\": [{\"StoreId\": \"s1\", \"TaskId\": \"t1\", \"ShowDay\": \"" + showDay + "\", \"TaskStatus\": \"2\"}],"
                + "\"preciseSelfStatistics\": [{\"UserId\": \"user001\", \"YearBegin\": \"" + year + "-01-01 00:00:00\", \"Name\": \"日常自查\", \"OverNum\": \"3\", \"PlanNum\": \"4\"}],"
                + "\"preciseTaskStatistics\": ["
                + "{\"StoreId\": \"s1\", \"TaskId\": \"t1\", \"YearBegin\": \"" + year + "-01-01 00:00:00\", \"Name\": \"巡查\", \"ActualFinish\": \"3\", \"EstimateFinish\": \"4\", \"ByMethod\": \"1\", \"Frequency\": \"2\", \"FrequencyCompary\": \"2\"},"
                + "{\"StoreId\": \"s1\", \"TaskId\": \"t2\", \"YearBegin\": \"" + year + "-01-01 00:00:00\", \"Name\": \"消防\", \"ActualFinish\": \"2\", \"EstimateFinish\": \"0\", \"ByMethod\": \"2\", \"Days\": \"30\"},"
                + "{\"StoreId\": \"s1\", \"TaskId\": \"t1\", \"YearBegin\": \"" + (year + 1) + "-01-01 00:00:00\", \"Name\": \"明年巡查\", \"ActualFinish\": \"0\", \"EstimateFinish\": \"9\", \"ByMethod\": \"1\", \"Frequency\": \"1\", \"FrequencyCompary\": \"3\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        // The server is started per test and stopped in stopServer, so each test reads a freshly
        // written seed.
        StubServer.start(seed.getPath());
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void launcherRowShowsMyMarksAndStatisticsAndATappedMarkedDayOpensIt() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        int row = LauncherActivity.LABELS.indexOf("我的自查日历");
        ((ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, row, row);
        // The intent the launcher row started is read from the launcher's shadow and used to build
        // the calendar screen.
        Activity screen = Robolectric.buildActivity(SelfInspectCalendarActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertEquals("我的自查记录", text(screen.findViewById(R.id.patrol_title_text)));
        TextView marked = cell(screen, day);
        assertTrue(text(marked).endsWith("待查"));
        // In personal mode the first statistic shows the self statistic's name and its OverNum of
        // 3.
        assertEquals("日常自查", text(statistic(screen, 0, R.id.task_title)));
        assertEquals("3", text(statistic(screen, 0, R.id.task_tureNum)));

        marked.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExamineTaskActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping a marked day opens ExamineTaskActivity with that day, in its unpadded form, as
        // the task date.
        assertEquals(day, ((ExamineBeforeBean) opened.getSerializableExtra("examineBeforeBean")).getTaskDate());
    }

    @Test
    public void storeStatisticsShowProgressAndOpenTheTaskCalendar() {
        Activity screen = open(new Intent().putExtra("storeId", "s1").putExtra("storeName", "东门店"));
        assertEquals("东门店", text(screen.findViewById(R.id.patrol_title_text)));
        assertTrue(text(cell(screen, day)).endsWith("未完成"));
        assertEquals("任务频次2/周", text(statistic(screen, 0, R.id.task_frequency)));
        // 3 done of 4 estimated gives 3 * 100 / 4 = 75.
        assertEquals(75, ((RoundProgressBar) statistic(screen, 0, R.id.task_progress)).getProgress());
        assertEquals("任务频次1/30天", text(statistic(screen, 1, R.id.task_frequency)));
        assertEquals(0, ((RoundProgressBar) statistic(screen, 1, R.id.task_progress)).getProgress());

        ((View) statistic(screen, 1, R.id.task_title).getParent().getParent()).performClick();
        // The click went to the second row through its title's grandparent, and it must open this
        // screen again in task mode for t2.
        Intent task = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelfInspectCalendarActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("t2", task.getStringExtra("taskId"));
        assertEquals("消防", task.getStringExtra("taskName"));
    }

    @Test
    public void calendarsOwnSelectionsOpenNothingAndAYearChangeLoadsThatYear() {
        Activity screen = open(new Intent().putExtra("storeId", "s1").putExtra("taskId", "t1").putExtra("taskName", "巡查"));
        assertTrue(text(cell(screen, day)).endsWith("未完成"));
        CalendarView calendar = (CalendarView) screen.findViewById(R.id.calendarView);
        // Paging a month away and back stays within this year. In December the first step goes
        // backwards, since going forwards would cross into next year.
        if (calendar.getCurMonth() == 12) { // a month away and back, within this year
            calendar.scrollToPre();
            calendar.scrollToNext();
        } else {
            calendar.scrollToNext();
            calendar.scrollToPre();
        }
        screen.findViewById(R.id.fl_current).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the paging nor the current-day button may start another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        assertEquals("巡查", text(statistic(screen, 0, R.id.task_title)));
        // Twelve steps forward reach next year from any month, so the statistics must reload and
        // show the next-year row.
        for (int month = 0; month < 12; month++) {
            calendar.scrollToNext();
        }
        waitFor(() -> "明年巡查".equals(text(statistic(screen, 0, R.id.task_title))));
        assertEquals("明年巡查", text(statistic(screen, 0, R.id.task_title)));
    }

    private static Activity open(Intent extras) {
        return Robolectric.buildActivity(SelfInspectCalendarActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), SelfInspectCalendarActivity.class)).setup().get();
    }

    /**
     * Waits until a view whose content description holds the key exists and its text contains a
     * line break; only then is the cell taken as loaded with its mark.
     */
    private static TextView cell(Activity screen, String key) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            screen.findViewById(R.id.calendarView).findViewsWithText(found, key, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty() && text((TextView) found.get(0)).contains("\n");
        });
        return (TextView) found.get(0);
    }

    /**
     * Waits until the list exists, has more than position rows and has bound a holder at that
     * position.
     */
    private static View statistic(Activity screen, int position, int id) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.calendar_recycleview);
        waitFor(() -> list != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Gives up after 200 rounds of about 25 ms without failing, leaving the caller's asserts to
     * report; the closing idle runs work posted during the last check.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
