/*
 * Shows report statistics grouped by title, and each group row holds its own nested vertical
 * RecyclerView. onBindViewHolder sets the group name and builds a new ReportManagerStateAdaper for
 * that group's entries, so the title list and the inner lists share no adapter state.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.report.model.res.ReportManageBeanRes;

import java.util.ArrayList;
import java.util.List;

public class ReportManageTitleAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ReportManageBeanRes.DataBean> dataBeans;

    public ReportManageTitleAdaper(Context context) {
        this.mContext=context;
        dataBeans=new ArrayList<>();
    }
    /**
     * Stores the given list directly; it must not be null because getItemCount calls size().
     */
    public void setData(List<ReportManageBeanRes.DataBean> list){
        this.dataBeans=list;
        notifyDataSetChanged();
    }
    class ManageTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView text_manage_title;
        public RecyclerView recycle_manage_state;

        public ManageTitleViewHolder(View itemView) {
            super(itemView);
            text_manage_title=(TextView)itemView.findViewById(R.id.text_manage_title);
            recycle_manage_state=(RecyclerView)itemView.findViewById(R.id.recycle_manage_state);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.report_manage_title_item,parent,false);
        ManageTitleViewHolder manageTitleViewHolder=new ManageTitleViewHolder(view);
        return manageTitleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportManageBeanRes.DataBean dataBean=dataBeans.get(position);
        ManageTitleViewHolder viewHolder=(ManageTitleViewHolder)holder;
        viewHolder.text_manage_title.setText(dataBean.getGroupName());
        // A new inner adapter and layout manager are made on each bind, so a recycled row never
        // shows the previous group's entries.
        ReportManagerStateAdaper reportManagerStateAdaper=new ReportManagerStateAdaper(mContext);
        viewHolder.recycle_manage_state.setLayoutManager(new LinearLayoutManager(mContext));
        // Recycled rows keep their decorations, so the divider is added only the first time.
        // Without this check, dividers would pile up each time a row is rebound.
        if (viewHolder.recycle_manage_state.getItemDecorationCount() == 0) {
            viewHolder.recycle_manage_state.addItemDecoration(new RecycleViewDivider(mContext,LinearLayoutManager.VERTICAL));
        }
        viewHolder.recycle_manage_state.setAdapter(reportManagerStateAdaper);
        // The data is set after setAdapter, and setData notifies the inner adapter. getGroupData
        // must not return null, because the inner getItemCount calls size().
        reportManagerStateAdaper.setData(dataBean.getGroupData());

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
}
