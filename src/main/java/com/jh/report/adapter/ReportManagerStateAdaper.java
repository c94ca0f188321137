/*
 * Lists the statistic entries of one report group, each row showing a description and a count.
 * ReportManageTitleAdaper creates one instance per group and feeds it through setData. Tapping the
 * arrow icon or the whole row opens AppearListActivity, passing that entry's status code and
 * description so the next screen can show the matching list.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.report.activitys.AppearListActivity;
import com.jh.report.model.res.ReportManageBeanRes;

import java.util.ArrayList;
import java.util.List;

public class ReportManagerStateAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ReportManageBeanRes.DataBean.GroupDataBean> groupDataBeans;

    public ReportManagerStateAdaper(Context context) {
        this.mContext=context;
        // Empty until setData, so getItemCount is 0 when the adapter is first attached.
        groupDataBeans=new ArrayList<>();
    }
   public void setData(List<ReportManageBeanRes.DataBean.GroupDataBean> list){
        // Replaces the list and redraws every row; null is not allowed, since getItemCount calls
        // size().
        this.groupDataBeans=list;
        notifyDataSetChanged();
   }
    class ManagerStateViewHolder extends RecyclerView.ViewHolder{
        public TextView text_state;
        public TextView text_state_num;
        public ImageView ico_right;
        public RelativeLayout state_layout;

        public ManagerStateViewHolder(View itemView) {
            super(itemView);
            text_state=(TextView)itemView.findViewById(R.id.text_state);
            text_state_num=(TextView)itemView.findViewById(R.id.text_state_num);
            ico_right=(ImageView)itemView.findViewById(R.id.ico_right);
            state_layout=(RelativeLayout)itemView.findViewById(R.id.state_layout);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.report_manage_state_item,parent,false);
        ManagerStateViewHolder managerStateViewHolder=new ManagerStateViewHolder(view);
        return managerStateViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportManageBeanRes.DataBean.GroupDataBean groupDataBean=groupDataBeans.get(position);
        ManagerStateViewHolder viewHolder=(ManagerStateViewHolder)holder;
        viewHolder.text_state.setText(groupDataBean.getStatisticaDesc());
        // Appending an empty string turns the int count into text. A bare int passed to setText
        // would be read as a string resource id.
        viewHolder.text_state_num.setText(groupDataBean.getStatisticaCount()+"");
        // Captured as final locals so both listeners below send this row's values, not those of a
        // later bind.
        final int statisticaStatus=groupDataBean.getStatisticaStatus();
        final String statisticaDesc=groupDataBean.getStatisticaDesc();
        viewHolder.ico_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click targets build the same intent, with the extras statisticaStatus (int)
                // and statisticaDesc (String).
                Intent intent=new Intent(mContext, AppearListActivity.class);
                intent.putExtra("statisticaStatus",statisticaStatus);
                intent.putExtra("statisticaDesc",statisticaDesc);
                mContext.startActivity(intent);
            }
        });
         //跳转
         viewHolder.state_layout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent=new Intent(mContext, AppearListActivity.class);
                 intent.putExtra("statisticaStatus",statisticaStatus);
                 intent.putExtra("statisticaDesc",statisticaDesc);
                 mContext.startActivity(intent);
             }
         });

    }
    @Override
    public int getItemCount() {
        return groupDataBeans.size();
    }
}
