/*
 * Shows a list of image URLs as a row of ImageViews loaded through ImageLoader. Tapping one opens
 * BrowseImgActivity with the tapped index and the whole list. TaskDetailListAdapter creates one of
 * these for each row that has pictures.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.common.image.ImageLoader;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;

import java.util.ArrayList;

/**
 * 任务详情列表 图片列表 适配器
 */
public class TaskDetailListImageAdapter extends RecyclerView.Adapter<TaskDetailListImageAdapter.ViewHolder> {

    /**
     * URLs in display order. When it is null or empty, getItemCount returns 0.
     */
    private ArrayList<String> mdto;
    private Context context;

    public TaskDetailListImageAdapter(Context context, ArrayList<String> mdto) {
        this.context = context;
        this.mdto = mdto;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_list_image_task_overview, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String url = mdto.get(position);
        ImageLoader.load(context, holder.iv_image_task_detial, url, 0);
        holder.iv_image_task_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole list with the tapped index, so the browser can start at the
                // tapped image.
                BrowseImgActivity.toStartAcitivity(context,position,mdto);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdto != null && mdto.size() > 0 ? mdto.size() : 0;
    }

    /**
     * Static because it needs no adapter state, only the single ImageView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_image_task_detial;

        public ViewHolder(View view) {
            super(view);
            iv_image_task_detial = (ImageView) view.findViewById(R.id.iv_image_task_detial);
        }

    }

}
