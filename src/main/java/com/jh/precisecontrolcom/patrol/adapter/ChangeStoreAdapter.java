/*
 * A RecyclerView adapter in which each row shows a store's name and its image loaded by Glide. A
 * tap passes that row's store to the listener given at construction. The adapter reads the list it
 * was given directly, so its size and rows follow whatever the owner puts in that list, as long as
 * the owner notifies the adapter after each change.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.List;

/**
 * One row per store, its image and name; a tap hands the store to the listener. The list is kept
 * by reference, so the owner refills it and notifies.
 */
public class ChangeStoreAdapter extends RecyclerView.Adapter<ChangeStoreAdapter.ViewHolder> {

    public interface OnItemClickListner {
        void onItemClick(ResChangeStore.DataBean result);
    }

    private final Context context;
    private final List<ResChangeStore.DataBean> stores;
    private final OnItemClickListner listener;

    public ChangeStoreAdapter(Context context, List<ResChangeStore.DataBean> stores, OnItemClickListner listener) {
        this.context = context;
        this.stores = stores;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_store, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // store is captured as final so the click handler sees the store of this bind. A recycled
        // row gets a new handler on every bind, so it never keeps a stale store.
        final ResChangeStore.DataBean store = stores.get(position);
        holder.name.setText(store.getStoreName());
        // The same drawable stands in while the image loads and when loading fails.
        Glide.with(context).load(store.getStoreImg()).placeholder(R.drawable.ic_patrol_place_img)
                .error(R.drawable.ic_patrol_place_img).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(store);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so the list passed to the constructor must not be null.
        return stores.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;

        ViewHolder(View view) {
            super(view);
            // Both ids must exist in item_change_store, or these fields stay null and binding
            // fails.
            image = view.findViewById(R.id.iv_store_img);
            name = view.findViewById(R.id.tv_store_name);
        }
    }
}
