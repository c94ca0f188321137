/*
 * RecyclerView adapter of image URI strings shown with Fresco's SimpleDraweeView; tapping an image
 * hands the whole list and the tapped position to ImageCallBack.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.report.R;

import java.util.ArrayList;
import java.util.List;

public class CustomCheckAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<String> list;
    private String img;

    private ImageCallBack imageCallBack;

    public CustomCheckAdaper(Context context){
        this.mContext = context;
        this.list = new ArrayList<>();
    }

    public void setData(List<String> mlist){
        // The strings are copied into the adapter's own list, so later changes to the caller's
        // list do not reach it.
        list.clear();
        list.addAll(mlist);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_recycle_check_picture_item,parent,false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
        // img only keeps the string of the most recently bound item; each row's URI is parsed from
        // it at bind time.
        img = list.get(position);
        imageViewHolder.check_image.setImageURI(Uri.parse(img));

        imageViewHolder.check_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imageCallBack != null){
                    // The adapter's own list object is passed, so the receiver sees the same list
                    // the adapter draws from.
                    imageCallBack.callBack(list,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView check_image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            check_image = itemView.findViewById(R.id.check_image);
        }
    }

    public void setImageCallBack(ImageCallBack imageCallBack) {
        this.imageCallBack = imageCallBack;
    }

    /**
     * Receives the full list and the tapped index so the receiver can work with every image from
     * that position.
     */
    public interface ImageCallBack{
        void callBack(ArrayList<String> list,int thisPosition);
    }
}
