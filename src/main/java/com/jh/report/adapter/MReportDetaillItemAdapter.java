/*
 * BaseAdapter for classify items, each drawn with a circular Fresco icon, a title and a background
 * that marks the one selected item. Views are recycled through a tag-held ViewHolder. A tap
 * reports the bean and position to OnTaskClick and then moves the highlight to that position.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.report.model.res.GetClassifiEventBean;
import com.jh.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MReportDetaillItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount is 0 before setData, which later replaces it with the caller's
     * list.
     */
    private List<GetClassifiEventBean.DataBean> mResult = new ArrayList<>();
    private OnTaskClick onTaskClick;
    /**
     * Index of the highlighted item; -1 highlights nothing until the first tap.
     */
    private int selectIndex=-1;

    public MReportDetaillItemAdapter(Context context){
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return mResult.size();
    }

    @Override
    public GetClassifiEventBean.DataBean getItem(int position) {
        return mResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag is reused, skipping the findViewById calls.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rcy_report_task_layout,
                    parent, false);
            vh.patrol_top_img = convertView.findViewById(R.id.patrol_top_img);
            vh.patrol_top_img_conte =  convertView.findViewById(R.id.patrol_top_img_conte);
            vh.text_title = convertView.findViewById(R.id.text_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final GetClassifiEventBean.DataBean eventListBean = mResult.get(position);

        vh.text_title.setText(eventListBean.getClassifyName());
        FrescoUtils.setSimpleUrl(mContext, vh.patrol_top_img_conte, eventListBean.getClassifyIcon());
        // The icon is drawn as a circle with a 2dp border and 4dp padding; a new hierarchy
        // carrying these rounding params is built and set on every bind.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorderWidth(DensityUtil.dip2px(mContext,2));
        roundingParams.setPadding(DensityUtil.dip2px(mContext,4));
        // The background is set on both branches, since a recycled row may still carry the other
        // background.
        if(selectIndex==position){
            vh.patrol_top_img.setBackgroundResource(R.drawable.bg_report_radius_select_bg);
        }else{
            vh.patrol_top_img.setBackgroundResource(R.drawable.bg_report_radius_bg);
        }

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setRoundingParams(roundingParams);
        vh.patrol_top_img_conte.setHierarchy(hierarchy);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection only changes when a listener is set; the listener is called before
                // selectIndex moves, and notifyDataSetChanged then redraws every row so the old
                // highlight is cleared.
                if (onTaskClick != null) {
                    onTaskClick.onItemclick(eventListBean, position);
                    selectIndex=position;
                    notifyDataSetChanged();

                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView patrol_top_img;
        SimpleDraweeView patrol_top_img_conte;
        TextView text_title;
    }

    public void setData(List<GetClassifiEventBean.DataBean> list) {
        this.mResult = list;
        notifyDataSetChanged();
    }

    public void setOnTaskClick(OnTaskClick onTaskClick) {
        this.onTaskClick = onTaskClick;
    }

    public interface OnTaskClick {
        void onItemclick(GetClassifiEventBean.DataBean taskBean, int position);
    }
}
