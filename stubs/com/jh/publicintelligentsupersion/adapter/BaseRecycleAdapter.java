/* Stand-in for the UI kit's list adapter base: binds one layout per row; it keeps the caller's list itself, not a copy. */
package com.jh.publicintelligentsupersion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleHolder> {
    protected Context context;
    protected List<T> datas;
    private final int layoutId;
    private int itemWidth;
    private int itemHeight;

    public BaseRecycleAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    protected abstract void onBindData(BaseRecycleHolder baseHolder, T t, int position);

    /** Gives every row this size in pixels (a height of -2 wraps the content). */
    public void setItemWidthAndHeight(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    public void setData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return datas;
    }

    @Override
    public BaseRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (itemWidth > 0) {
            view.getLayoutParams().width = itemWidth;
            view.getLayoutParams().height = itemHeight;
        }
        return new BaseRecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecycleHolder holder, int position) {
        onBindData(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
