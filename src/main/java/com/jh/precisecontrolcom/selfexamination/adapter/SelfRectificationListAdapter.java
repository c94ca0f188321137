/*
 * Lists store rectification records in a RecyclerView and opens ReorganizeControlActivity for the
 * record that is tapped. Each row shows the store name with its rectification count, the end time,
 * the examiner and the source. The state code drives the status label, its border and its text
 * colour through parallel lookups. On a click, the same state code becomes a numeric page type
 * through getReorganizeType, and the record id and source are passed along.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.model.ReorganizeData;
import com.jh.precisecontrolcom.selfexamination.net.dto.SelfRectificationListDto;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 整改列表
 */
public class SelfRectificationListAdapter extends RecyclerView.Adapter<SelfRectificationListAdapter.ViewHolder> {
    private Map<Integer, Boolean> map = new HashMap<>();
    private Context context;
    /**
     * Keeps the list passed in by reference, so the caller's later changes appear at the next
     * notify.
     */
    private List<SelfRectificationListDto.SelfReform> mdto;
    private AdapterView.OnItemClickListener mClickListener;
    private  TaskSelfCheckDoStateListAdapter taskSelfCheckDoStateListAdapter;
    private RecycleViewDivider recycleViewDivider;
    private String fromWhichPage;

    public SelfRectificationListAdapter(Context context,List<SelfRectificationListDto.SelfReform> dto,String fromWhichPage) {
        this.context = context;
        mdto = dto;
        this.fromWhichPage = fromWhichPage;
    }

    /**
     * A null list is ignored and the current rows stay. Only a non-null list replaces the data and
     * refreshes.
     */
    public void setData(List<SelfRectificationListDto.SelfReform> model) {
        if (model != null) {
            mdto = model;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_reform_self, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelfRectificationListDto.SelfReform reform = mdto.get(position);
        // The store name and rectification count fill the store_rectification_num format. The
        // click handler builds the same string for the page title.
        holder.reform_item_option.setText(String.format(context.getResources().getString(R.string.store_rectification_num), reform.getStoreName(), Integer.valueOf(reform.getReformNum())));
        holder.reform_item_time.setText(reform.getReformEndTime());
        //整改状态
        holder.reform_item_status.setText(getText(reform.getReformState()));
        holder.reform_item_status.setBackgroundResource(getBgResource(reform.getReformState()));
        holder.reform_item_status.setTextColor(ContextCompat.getColor(context,getTextColor(reform.getReformState())));
        holder.reform_item_person.setText(reform.getExamineUserName());
        holder.reform_item_source.setText(getSource(reform.getReformSource()));
    }

    /**
     * An unknown state gets the same green border as a rectified one, while getTextColor gives it
     * grey text.
     */
    private int getBgResource(String status) {
        return "1".equals(status) ? R.drawable.border_reform_check_ff6a43
                : "2".equals(status) || "4".equals(status) ? R.drawable.border_reform_check_2cd773
                : "3".equals(status) ? R.drawable.border_reform_check_ff9f23
                : R.drawable.border_reform_check_2cd773;
    }

    private int getTextColor(String status) {
        return "1".equals(status) ? R.color.self_inspect_FF6A34
                : "2".equals(status) || "4".equals(status) ? R.color.rgb2cd773
                : "3".equals(status) ? R.color.self_inspect_ff9f23
                : R.color.self_inspect_99a0b6;
    }

    private String getText(String status) {
        return "1".equals(status) ? "待整改"
                : "2".equals(status) || "4".equals(status) ? "已整改"
                : "3".equals(status) ? "已超期" : "";
    }

    /**
     * Source codes "0", "1" and "2" map to self check, electronic patrol and AI patrol. Others
     * show nothing.
     */
    private String getSource(String source) {
        return "0".equals(source) ? "自改自查"
                : "1".equals(source) ? "电子巡查"
                : "2".equals(source) ? "AI智能巡查" : "";
    }

    // 返回Item总条数
    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is not reached before data arrives.
        return mdto != null && mdto.size() > 0 ? mdto.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView reform_item_option;
        private TextView reform_item_status;
        private TextView reform_item_person;
        private TextView reform_item_source;
        private TextView reform_item_time;
        private LinearLayout reform_item_line;

        public ViewHolder(View view) {
            super(view);
            reform_item_option = view.findViewById(R.id.reform_item_option);
            reform_item_person = view.findViewById(R.id.reform_item_person);
            reform_item_source = view.findViewById(R.id.reform_item_source);
            reform_item_time = view.findViewById(R.id.reform_item_time);
            reform_item_status = view.findViewById(R.id.reform_item_status);
            reform_item_line = view.findViewById(R.id.reform_item_line);
            // Only the reform_item_line area listens for taps, not the whole item view.
            reform_item_line.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            SelfRectificationListDto.SelfReform reform = mdto.get(position);

            ReorganizeData reorganizeData = new ReorganizeData(reform.getReformStartTime(), reform.getReformEndTime(),
                    reform.getExamineUserName(), reform.getId());
            // The page type, title, record id and source reach the activity. The start and end
            // times and the examiner are not passed in this call.
            ReorganizeControlActivity.toStartAcitivty(context, getReorganizeType(reform.getReformState()),
                    String.format(context.getResources().getString(R.string.store_rectification_num),
                    reform.getStoreName(), Integer.valueOf(reform.getReformNum())), reform.getId(),reform.getReformSource());
        }
    }

    /**
     * Maps state "1" to 6, states "2" and "4" to 7, and state "3" to 8. Any other state falls back
     * to 6, the same as pending.
     */
    private int getReorganizeType(String state){
        int status = 6;
        if("1".equals(state)){
            status = 6;
        }else if("2".equals(state)){
            status = 7;
        }else if("3".equals(state)){
            status = 8;
        }else if("4".equals(state)){
            status = 7;
        }
        return status;
    }
}
