/*
 * Shows the yearly inspection statistics below the calendar as a RecyclerView list that never
 * scrolls by itself. The host calls setDate with the statistics list and its mode flags, and
 * setDate hands them to the adapter. The adapter is created only in onViewCreated, so the list
 * reaches the screen only if setDate is called after the view has been built.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager;
import com.jh.precisecontrolcom.patrol.view.MyRecyclerViewDivider;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfInspectCalendarStatisticsAdapter;
import com.jh.precisecontrolcom.selfexamination.model.InspectStoreStatistics;

import java.util.List;

public class SelfInspectCalendarBottomFragment extends BaseCollectFragment implements View.OnClickListener {

    private RecyclerView calendar_recycleview;
    private SelfInspectCalendarStatisticsAdapter adapter;
    private boolean isTaskCalendar = false;
    private boolean isSelfCalendar = false;
    private String storeId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspect_self_calendar_bottom, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }


    /**
     * Runs from onViewCreated, so the adapter exists from then on and setDate can pass data to it.
     */
    private void initView(View view) {
        calendar_recycleview = view.findViewById(R.id.calendar_recycleview);
        // canScrollVertically returns false, so the list never scrolls vertically itself and
        // leaves vertical scrolling to whatever view contains it.
        RecyclerView.LayoutManager lineManager = new FullyLinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Row change animations run for 300 ms when the adapter reports updated rows.
        calendar_recycleview.getItemAnimator().setChangeDuration(300);
        calendar_recycleview.addItemDecoration(new MyRecyclerViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL,1 ,ContextCompat.getColor(getActivity(),R.color.self_inspect_EEEEEE)));
        calendar_recycleview.setLayoutManager(lineManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size.
        calendar_recycleview.setHasFixedSize(true);
        adapter = new SelfInspectCalendarStatisticsAdapter(getActivity());
        calendar_recycleview.setAdapter(adapter);
    }

    /**
     * Before onViewCreated the adapter is still null, so the flags are stored but the list is not
     * shown.
     */
    public void setDate(List<InspectStoreStatistics> list, boolean isTaskCalendar, String storeId, boolean isSelfCalendar) {
        this.isTaskCalendar = isTaskCalendar;
        this.storeId = storeId;
        this.isSelfCalendar = isSelfCalendar;
        if (adapter != null) {
            adapter.setData(list, isTaskCalendar, storeId, isSelfCalendar);
        }
    }

    /**
     * Only the title cancel view is handled, by finishing the host activity.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        }

    }
}
