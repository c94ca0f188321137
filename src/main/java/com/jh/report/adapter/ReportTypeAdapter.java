/*
 * Shows report categories as a grid of tiles, each with the category name and icon, and passes a
 * tile tap to an optional listener. The constructor sets each tile to a quarter of the usable
 * screen width before any binding happens. onBindData fills in the title and image, then attaches
 * a click handler that hands the bound item and its position to OnTaskClick when one is set.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.model.res.ResReprotTaskList;

import java.util.List;

/**
 * 上报首页adpater
 */
public class ReportTypeAdapter extends BaseRecycleAdapter<ResReprotTaskList.DataBean> {
    /**
     * Optional; while it is null, tile taps do nothing.
     */
    private OnTaskClick onTaskClick;

    public ReportTypeAdapter(Context context, List<ResReprotTaskList.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
        // Four columns share the screen width minus 17dp; integer division drops the remainder.
        // Example: 1080px at density 3 gives (1080 - 51) / 4 = 257px.
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(context, 17)) / 4;
        setItemWidthAndHeight(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, ResReprotTaskList.DataBean data, int postion) {
        // The empty string is passed as the third argument, alongside the category name.
        TextUtil.setTextViewValue(baseHolder.getView(R.id.text_title, TextView.class), data.getClassifyName(), "");
        FrescoUtils.setSimpleUrl(context,baseHolder.getView(R.id.patrol_top_img, SimpleDraweeView.class),data.getClassifyIcon());

        // Each bind sets a new listener, which replaces the old one, so a recycled view always
        // reports the item it currently shows.
        baseHolder.getItemView().setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View v) {
                if (onTaskClick != null) {
                    onTaskClick.onItemclick(data,postion);
                }

            }
        });
    }

    public void setOnTaskClick(OnTaskClick onTaskClick) {
        this.onTaskClick = onTaskClick;
    }

    public interface OnTaskClick {
        void onItemclick(ResReprotTaskList.DataBean data,int postion);
    }

}
