/*
 * Lists precise-control questions in a RecyclerView. Each row shows classify name, event name,
 * location, person in charge, and one date with a label chosen by status. setDataList replaces the
 * list and addDataList appends a page to it; both redraw the whole list. A tap on a row's
 * layout_jump area opens AppearParticularsActivity with the question's status and id as intent
 * extras.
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
import com.jh.report.model.res.PreciseControlListBeanRes;

import java.util.ArrayList;
import java.util.List;

/**精准管控列表适配器*/
public class PreciseControlListAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PreciseControlListBeanRes.DataBean.DatasBean> dataBeans;

    public PreciseControlListAdaper(Context context) {
        this.mContext=context;
        // Empty list so the adapter can be attached before any data arrives.
        dataBeans=new ArrayList<>();
    }

    /**设置list*/
    public void setDataList(List<PreciseControlListBeanRes.DataBean.DatasBean> list){
        // Keeps the passed list object itself, so later addDataList calls append to that same
        // object.
        this.dataBeans=list;
        notifyDataSetChanged();
    }
    /**添加list*/
    public void addDataList(List<PreciseControlListBeanRes.DataBean.DatasBean> list){
        // Null input is skipped. For example, with 10 rows, a page of 10 grows the list to 20,
        // while a null page leaves it at 10 but still triggers a redraw.
        if (dataBeans!=null&&list!=null){
            this.dataBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    class PreciseViewHolder extends RecyclerView.ViewHolder{
        public TextView text_classify_name;
        public TextView text_incident_name;
        public TextView text_address;
        public TextView text_charge_name;
        public TextView text_deadline;
        public TextView text_deadline_text;
        public RelativeLayout layout_jump;

        public PreciseViewHolder(View itemView) {
            super(itemView);
            text_classify_name=(TextView)itemView.findViewById(R.id.text_classify_name);
            text_incident_name=(TextView)itemView.findViewById(R.id.text_incident_name);
            text_address=(TextView)itemView.findViewById(R.id.text_address);
            text_charge_name=(TextView)itemView.findViewById(R.id.text_charge_name);
            text_deadline=(TextView)itemView.findViewById(R.id.text_deadline);
            text_deadline_text=(TextView)itemView.findViewById(R.id.text_deadline_text);
            layout_jump=(RelativeLayout)itemView.findViewById(R.id.layout_jump);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.apperar_list_item,parent,false);
        PreciseViewHolder preciseViewHolder=new PreciseViewHolder(view);
        return preciseViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreciseViewHolder viewHolder=(PreciseViewHolder)holder;
        PreciseControlListBeanRes.DataBean.DatasBean datasBean=dataBeans.get(position);
        viewHolder.text_classify_name.setText(datasBean.getClassifyName());
        viewHolder.text_incident_name.setText(datasBean.getEventName());
        viewHolder.text_address.setText(datasBean.getQuestionFixedLocation());
        viewHolder.text_charge_name.setText(datasBean.getChargeName());
        // The status and the id below are final locals captured by the click listener, so each row
        // sends its own values.
        final int questionStatus=datasBean.getQuestionStatus();
        // Status 4 shows the operation date with the check-time label; every other status shows
        // the off date with the deadline label.
        if (questionStatus==4){
            viewHolder.text_deadline.setText(datasBean.getOperationDate());
            viewHolder.text_deadline_text.setText("检查时间：");
        }else{
            viewHolder.text_deadline.setText(datasBean.getQuestionOffDate());
            viewHolder.text_deadline_text.setText("截止时间：");
        }
        final String id=datasBean.getId();
        viewHolder.layout_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras use the keys questionStatus (int) and id (String); the receiving screen
                // must read the same keys and types.
                Intent intent=new Intent(mContext,AppearParticularsActivity.class);
                intent.putExtra("questionStatus",questionStatus);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
}
