/*
 * Shows the user's submitted questions in a RecyclerView, one card per bean with classify name,
 * event name, status text, location, submit date and a rounded thumbnail. refreshData replaces the
 * backing list and redraws. onBindViewHolder fills a MyContributionViewHolder from the bean at
 * that position and wires a tap on the card body to open the detail screen with the bean's id.
 * Every row uses one layout, so onCreateViewHolder ignores viewType.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.report.activitys.AppearParticularsActivity;
import com.jh.report.model.res.MyContributionBeanRes;
import com.jh.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyContributionAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MyContributionBeanRes.DataBean.QuestionsBean> contributionBeans;

    public MyContributionAdaper(Context context) {
        this.mContext=context;
        // Starts empty so getItemCount works before the first refreshData.
        contributionBeans=new ArrayList<>();
    }
    public void refreshData(List<MyContributionBeanRes.DataBean.QuestionsBean> list){
        // Stores the given list itself. A null list would make getItemCount fail, so an empty list
        // stands for no data.
        this.contributionBeans=list;
        notifyDataSetChanged();
    }

    public class MyContributionViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView patrol_top_img;
        public TextView text_classify_name;
        public TextView text_incident_name;
        public TextView text_state;
        public TextView text_address;
        public TextView text_time;
        public LinearLayout layout_clent;


        public MyContributionViewHolder(View itemView) {
            super(itemView);
            patrol_top_img=(SimpleDraweeView)itemView.findViewById(R.id.patrol_top_img);
            text_classify_name=(TextView)itemView.findViewById(R.id.text_classify_name);
            text_incident_name=(TextView)itemView.findViewById(R.id.text_incident_name);
            text_state=(TextView)itemView.findViewById(R.id.text_state);
            text_address=(TextView)itemView.findViewById(R.id.text_address);
            text_time=(TextView)itemView.findViewById(R.id.text_time);
            layout_clent=(LinearLayout)itemView.findViewById(R.id.layout_clent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contributionView= LayoutInflater.from(mContext).inflate(R.layout.my_contribution_item,parent,false);
        MyContributionViewHolder contributionViewHolder=new MyContributionViewHolder(contributionView);
        return contributionViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MyContributionViewHolder.
        MyContributionViewHolder viewHolder=(MyContributionViewHolder)holder;
        final MyContributionBeanRes.DataBean.QuestionsBean questionsBean=contributionBeans.get(position);
        viewHolder.text_classify_name.setText(questionsBean.getClassifyName());
        viewHolder.text_incident_name.setText(questionsBean.getEventName());
        viewHolder.text_address.setText(questionsBean.getQuestionFixedLocation());
        viewHolder.text_time.setText(questionsBean.getQuestionSubDate());
        int questionStatus=questionsBean.getQuestionStatus();
        if(questionStatus==1){
            viewHolder.text_state.setText("待认领");
        }else if(questionStatus==2){
            viewHolder.text_state.setText("待检查");
        }else if(questionStatus==3){
            viewHolder.text_state.setText("超期未查");
        }else if(questionStatus==4){
            viewHolder.text_state.setText("已检查");
        }else if(questionStatus==5){
            viewHolder.text_state.setText("已上报");
        }else if(questionStatus==6){
            viewHolder.text_state.setText("超期未认领");
        }else if(questionStatus==7){
            viewHolder.text_state.setText("待识别");
        }
        viewHolder.text_state.setText(questionsBean.getQuestionStatusDesc());
        String url=questionsBean.getQuestionThumbnailIcon();
        // The thumbnail URL is handed to FrescoUtils before the drawee hierarchy is replaced
        // below.
        FrescoUtils.setSimpleUrl(mContext,viewHolder.patrol_top_img,url);
        // RoundingParams takes pixels, so the 4dp radius is converted first. A fresh hierarchy is
        // built and set on every bind, so recycled views get the rounding too.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(DensityUtil.dip2px(mContext,4)); //以像素为单位
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setRoundingParams(roundingParams);
        viewHolder.patrol_top_img.setHierarchy(hierarchy);
        // Only the layout_clent area reacts to taps. The listener captures the final questionsBean
        // and is replaced on each bind, so it always opens the detail screen for the bean
        // currently shown.
        viewHolder.layout_clent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppearParticularsActivity.startActivity(mContext,questionsBean.getId());

            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the current list, which after refreshData is the caller's list object.
        return contributionBeans.size();
    }

}
