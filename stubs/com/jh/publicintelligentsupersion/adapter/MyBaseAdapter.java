/* Stand-in for the platform UI kit's list adapter base: rows inflated from the subclass's layout, filled by handleItem through a view holder. */
package com.jh.publicintelligentsupersion.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected List<T> mData = new ArrayList<>();
    protected Context mContext;

    public MyBaseAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void handleItem(int viewType, int position, T item, ViewHolder holder, boolean isOnScrolling);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        handleItem(viewType, position, getItem(position), (ViewHolder) convertView.getTag(), false);
        return convertView;
    }

    /** A row's views, looked up once by id. */
    public static class ViewHolder {
        private final View view;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View view) {
            this.view = view;
        }

        public <V extends View> V get(int id, Class<V> type) {
            View found = views.get(id);
            if (found == null) {
                found = view.findViewById(id);
                views.put(id, found);
            }
            return type.cast(found);
        }

        public View getView() {
            return view;
        }
    }
}
