/*
 * Fills two parallel static lists, LABELS and ENTRIES, in a static block and shows LABELS in a
 * ListView; a tap at position n runs ENTRIES.get(n). The entries reach their screens in three
 * ways: blackbox entries through the IShowBlackBoxView fetched from ImplerControl, report entries
 * through static startActivity methods, and the rest through Intents or start objects built here.
 * The registry lookups rely on App123Application having registered the implementations first.
 */
package com.telromex.APP123;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jh.blackbox.DependencyManage.StartMapSignTaskActivity;
import com.jh.blackboxinterface.interfaces.IShowBlackBoxView;
import com.jh.component.getImpl.ImplerControl;
import com.jh.location.LocationService;
import com.jh.precisecontrolcom.patrol.activitys.ChangeStoreActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckStartOptionActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectCalendarActivity;
import com.jh.report.activitys.MReportPhotoActivity;
import com.jh.report.activitys.MyContributionActivity;
import com.jh.report.activitys.PreciseControlActivity;
import com.jh.report.activitys.ReportTypeListActivity;
import com.jh.reprotinterface.interfaces.IReprotProblem;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskManagerActivity;
import com.jh.precisecontrolcom.selfexamination.model.OptionCheckLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the component entries of the app, one row each; a row calls its entry the way the
 * platform would, through the component registry or the entry's own public start method.
 */
public class LauncherActivity extends Activity {

    /** How the platform calls one entry. */
    public interface Entry {
        void open(Context context);
    }

    /** The rows: label and entry, in the order shown. */
    public static final List<String> LABELS = new ArrayList<>();
    public static final List<Entry> ENTRIES = new ArrayList<>();

    /**
     * Appends to both lists together, so item i of LABELS stays the label of item i of ENTRIES.
     */
    private static void add(String label, Entry entry) {
        LABELS.add(label);
        ENTRIES.add(entry);
    }

    static {
        // com.jh.blackbox
        add("地图签到", context -> new StartMapSignTaskActivity().viewActivity(context));
        add("地图签到（定位后）", context -> blackBox().startMapSignActivity(context, ""));
        add("工作清单", context -> blackBox().startWorkMenuActivity(context));
        add("上传列表", context -> blackBox().startRecordActivity(context));
        // com.jh.precisecontrolcom
        add("任务管理", context -> {
            // When there is no last location, null is passed on in place of an
            // OptionCheckLocation.
            Location location = LocationService.getInstance().getLastLocation();
            TaskManagerActivity.startActivity(context,
                    location == null ? null : new OptionCheckLocation(location.getLatitude(), location.getLongitude()));
        });
        add("切换门店", context -> context.startActivity(ChangeStoreActivity.getIntent(context, "", "", "", 3)));
        add("开始巡店检查", context -> new PatrolCheckStartOptionActivity().viewActivity(context));
        add("我的自查日历", context -> context.startActivity(new Intent(context, SelfInspectCalendarActivity.class)
                .putExtra("isSelfCalendar", true)));
        // com.jh.report
        add("精确治理", PreciseControlActivity::startActivity);
        add("我的贡献", MyContributionActivity::startActivity);
        add("问题上报", ReportTypeListActivity::startActivity);
        // Starts the photo report with an empty list.
        add("拍照上报", context -> MReportPhotoActivity.startActivity(context, new ArrayList<>()));
        add("视频上报", context -> {
            // As the platform does: the config is fetched, then the report starts. The config is kept
            // only after this callback, so the first tap only keeps it and starts locating.
            IReprotProblem report = (IReprotProblem) ImplerControl.getInstance().getImpl("report", "IReprotProblem", null);
            report.getConfigData(config -> report.startReportTaskTypesActivity(context));
        });
    }

    /**
     * Looked up on every call rather than cached, so each tap uses the instance registered at that
     * moment.
     */
    private static IShowBlackBoxView blackBox() {
        return (IShowBlackBoxView) ImplerControl.getInstance().getImpl("blackbox", "IShowBlackBoxView", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LABELS));
        // position indexes ENTRIES directly, because the adapter shows LABELS in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> ENTRIES.get(position).open(this));
        setContentView(list);
    }
}
