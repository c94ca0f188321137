/*
 * RecyclerView adapter that shows reported problems, one row per DatasBean with its classify name,
 * event name, fixed location, person in charge and a date whose label depends on the problem's
 * status. setData replaces the list and addData appends a page to it; both then redraw everything.
 * Tapping a row opens AppearParticularsActivity for that item's id.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.report.activitys.AppearParticularsActivity;
import com.jh.report.model.res.AppearListBeanRes;

import java.util.ArrayList;
import java.util.List;

public class AppearListAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * Starts empty so getItemCount works before any data arrives.
     */
    private List<AppearListBeanRes.DataBean.DatasBean> dataBeans;

    public AppearListAdaper(Context context){
        this.mContext = context;
        dataBeans = new ArrayList<>();
    }

    public void setData(List<AppearListBeanRes.DataBean.DatasBean> dataBeans){
        // The caller's list is kept as is, so later addData calls append into that same list
        // object.
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    public void addData(List<AppearListBeanRes.DataBean.DatasBean> dataBeans ){
        // A null page is ignored but still triggers a full refresh.
        if(dataBeans != null){
            this.dataBeans.addAll(dataBeans);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.apperar_list_item,parent,false);
        AppearViewHolder holder = new AppearViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppearListBeanRes.DataBean.DatasBean datasBean = dataBeans.get(position);
        AppearViewHolder appearViewHolder = (AppearViewHolder)holder;

        appearViewHolder.text_classify_name.setText(datasBean.getClassifyName());
        appearViewHolder.text_incident_name.setText(datasBean.getEventName());
        appearViewHolder.text_address.setText(datasBean.getQuestionFixedLocation());
        int questionStatus = datasBean.getQuestionStatus();
        // The label is reset on every bind because holders are reused and statuses 4 and 5
        // overwrite it.
        appearViewHolder.text_deadline_text.setText("截止时间：");
        // Statuses 1, 2, 3 and 6 show the off date under the deadline label; 4 shows the operation
        // date as check time and 5 as handling time. For example status 5 yields "处理时间：" followed
        // by getOperationDate().
        if(questionStatus == 1){
            appearViewHolder.text_deadline.setText(datasBean.getQuestionOffDate());
        }else if(questionStatus == 2){
            appearViewHolder.text_deadline.setText(datasBean.getQuestionOffDate());
        }else if(questionStatus == 3){
            appearViewHolder.text_deadline.setText(datasBean.getQuestionOffDate());
        }else if(questionStatus == 4){
            appearViewHolder.text_deadline.setText(datasBean.getOperationDate());
            appearViewHolder.text_deadline_text.setText("检查时间：");
        }else if(questionStatus == 5){
            appearViewHolder.text_deadline.setText(datasBean.getOperationDate());
            appearViewHolder.text_deadline_text.setText("处理时间：");
        }else if(questionStatus == 6){
            appearViewHolder.text_deadline.setText(datasBean.getQuestionOffDate());
        }
        appearViewHolder.text_charge_name.setText(datasBean.getChargeName());

        // A new listener is set on each bind so the tap always refers to the bean now shown in
        // this holder.
        appearViewHolder.layout_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppearParticularsActivity.class);
                // The detail screen reads the item through the "id" extra.
                intent.putExtra("id", datasBean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    class AppearViewHolder extends RecyclerView.ViewHolder{

        public TextView text_classify_name;//事件分类
        public TextView text_incident_name;//事件名称
        public TextView text_address;//位置
        public TextView text_charge_name;
        public TextView text_deadline_text;//文本截止时间
        public TextView text_deadline;//截止时间
        public RelativeLayout layout_jump;//跳转到详情

        public AppearViewHolder(View itemView) {
            super(itemView);
            text_classify_name = itemView.findViewById(R.id.text_classify_name);
            text_incident_name = itemView.findViewById(R.id.text_incident_name);
            text_address = itemView.findViewById(R.id.text_address);
            text_charge_name = itemView.findViewById(R.id.text_charge_name);
            text_deadline_text = itemView.findViewById(R.id.text_deadline_text);
            text_deadline = itemView.findViewById(R.id.text_deadline);
            layout_jump = itemView.findViewById(R.id.layout_jump);
        }
    }

}
