/*
 * Lists task statistics on an inspection calendar screen in a RecyclerView, one card per
 * InspectStoreStatistics. setData stores the list together with two mode flags and a store id.
 * Those flags choose which fields a card binds and whether tapping it opens
 * SelfInspectCalendarActivity. In self-calendar mode a card shows done/planned counts and a single
 * task time. Otherwise it also shows a frequency label, a total count and a ring progress computed
 * by getProgress from the actual and estimated counts.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectCalendarActivity;
import com.jh.precisecontrolcom.selfexamination.model.InspectStoreStatistics;
import com.jh.report.utils.MReportPhoneStrUtils;
import com.jh.precisecontrolcom.selfexamination.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查日历 任务统计列表
 */
public class SelfInspectCalendarStatisticsAdapter extends RecyclerView.Adapter<SelfInspectCalendarStatisticsAdapter.ViewHolder> {
    /**
     * The adapter's own list. setData copies items into it, so later changes to the caller's list
     * do not affect it.
     */
    private List<InspectStoreStatistics> otherList = new ArrayList<>();
    private Context context = null;
    /**
     * With isSelfCalendar, this flag decides whether a click opens the calendar detail. A click
     * opens it only when both flags are false.
     */
    private boolean isTaskCalendar = false;
    /**
     * Sent to SelfInspectCalendarActivity as the storeId extra when a card is clicked.
     */
    private String storeId = "";
    /**
     * Read by onBindViewHolder and also by each ViewHolder constructor, which sets visibility once
     * from it.
     */
    private boolean isSelfCalendar = false;

    public SelfInspectCalendarStatisticsAdapter(Context mcontext) {
        context = mcontext;
    }

    /**
     * The mode flags take effect for holders bound afterwards, but holders that already exist keep
     * the visibility set when they were created. A null list throws in addAll after the old items
     * have been cleared.
     */
    public void setData(List<InspectStoreStatistics> mOtherList, boolean isTaskCalendar, String storeId, boolean isSelfCalendar) {
        this.isTaskCalendar = isTaskCalendar;
        this.storeId = storeId;
        this.isSelfCalendar = isSelfCalendar;
        // otherList is set when the field is declared and never reassigned, so this check always
        // passes.
        if (otherList != null) {
            otherList.clear();
        }
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_inspect_self_calendar_bottom_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry leaves the recycled holder showing whatever it displayed before.
        InspectStoreStatistics result = otherList.get(position);
        if (result != null) {
            //标题
            if (result.getName() != null && result.getName().length() > 0) {
                holder.task_title.setText(result.getName());
            } else {
                holder.task_title.setText("");
            }

            // Self-calendar mode leaves the frequency, total and progress views untouched.
            if (isSelfCalendar) {
                holder.task_tureNum.setText(result.getOverNum());
                holder.task_planNum.setText(result.getPlanNum());
                holder.task_time.setText(MReportPhoneStrUtils.chageDataStr(result.getTaskTime()));
            } else {
                //完成检查数
                holder.task_tureNum.setText(result.getActualFinish());

                //预计检查数
                holder.task_planNum.setText(result.getEstimateFinish());

                //开始结束时间
                holder.task_time.setText(MReportPhoneStrUtils.chageDataStr(result.getStartTime()) + " - " + MReportPhoneStrUtils.chageDataStr(result.getEndTime()));

                //频率
                String byMethod = result.getByMethod();
                // byMethod "1" shows a count per unit, for example frequency 3 with unit "2" gives
                // "任务频次3/周". Any other value shows once every getDays() days.
                if ("1".equals(byMethod)) {
                    holder.task_frequency.setText("任务频次" + result.getFrequency() + "/" + getUnit(result.getFrequencyCompary()));
                } else {
                    // For example, days 3 gives "任务频次1/3天".
                    holder.task_frequency.setText("任务频次" + ("1/" + result.getDays() + "天"));
                }
                //任务总数
                holder.task_sumtask.setText("任务总数" + result.getTimes());

                // Uses the same strings that fill the done and planned count labels above.
                holder.task_progress.setProgress(getProgress(result.getActualFinish(), result.getEstimateFinish()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spVal) {
        // Scales by the user's font-size setting and truncates. For example, 12sp at a scale of
        // 2.0 gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView task_sumtask;//任务总数
        public TextView task_frequency;//任务频次
        public TextView task_time;//时间
        public TextView task_planNum;//预完成
        public TextView task_tureNum;//实完成
        public TextView task_title;
        private LinearLayout task_item_bottom;
        private LinearLayout task_time_line;

        private RoundProgressBar task_progress;

        public ViewHolder(View itemView) {
            super(itemView);
            task_sumtask = itemView.findViewById(R.id.task_sumtask);
            task_frequency = itemView.findViewById(R.id.task_frequency);
            task_time = itemView.findViewById(R.id.task_time);
            task_planNum = itemView.findViewById(R.id.task_planNum);
            task_tureNum = itemView.findViewById(R.id.task_tureNum);
            task_title = itemView.findViewById(R.id.task_title);
            task_item_bottom = itemView.findViewById(R.id.task_item_bottom);
            task_time_line = itemView.findViewById(R.id.task_time_line);
            task_progress = itemView.findViewById(R.id.task_progress);

            // Style is set once per holder, and the progress of 70 stays until a bind in the
            // non-self mode replaces it.
            task_progress.setCircleColor(ContextCompat.getColor(context,R.color.self_inspect_DCDCDC));
            task_progress.setCircleProgressColor(ContextCompat.getColor(context,R.color.self_inspect_2CD773));
            task_progress.setTextColor(ContextCompat.getColor(context,R.color.self_inspect_2F3856));
            task_progress.setRoundWidth(6);
            task_progress.setTextSize(sp2px(context, 12));
            task_progress.setProgress(70);
            task_progress.setStyle(0);

            // Visibility comes only from the mode at creation time, because onBindViewHolder never
            // changes it.
            if (isSelfCalendar) {
                task_progress.setVisibility(View.GONE);
                task_frequency.setVisibility(View.VISIBLE);
                task_sumtask.setVisibility(View.GONE);
                task_item_bottom.setVisibility(View.GONE);
                task_time_line.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(this);
        }

        /**
         * item on click listener
         */
        @Override
        public void onClick(View v) {
            // In either calendar mode a tap does nothing.
            if (!isTaskCalendar && !isSelfCalendar) {
                // The position is read at click time, so it matches the item currently bound to
                // this holder.
                final int position = getAdapterPosition();
                Intent tent = new Intent(context, SelfInspectCalendarActivity.class);
                tent.putExtra("storeId", storeId);
                tent.putExtra("taskId", otherList.get(position).getTaskId());
                tent.putExtra("taskName", otherList.get(position).getName());
                context.startActivity(tent);
            }
        }
    }

    /**
     * Returns a whole percentage, truncated. For example, "3" over "7" gives 0.42857 × 10000 =
     * 4285, then 4285 / 100 = 42. A null or unparsable string, or nothing planned (a bottom of 0),
     * returns 0, and the bottom must be an integer string, so "7.0" also gives 0.
     */
    private int getProgress(String topStr, String bottomStr) {
        try {
            float top = Float.parseFloat(topStr);
            int bottom = Integer.parseInt(bottomStr);
            if (bottom == 0) {
                return 0;
            }
            // The cast applies to the scaled quotient, then integer division by 100 drops the
            // fraction.
            int progress = (int) ((top / bottom) * 10000) / 100;
            return progress;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Codes "1" to "5" map to day, week, month, quarter and half-year. Any other code, including
     * an empty one, gives year. A null code throws.
     */
    private String getUnit(String type) {
        return type.equals("1") ? "天" : type.equals("2") ? "周" : type.equals("3") ? "月"
                : type.equals("4") ? "季" : type.equals("5") ? "半年" : "年";
    }
}
