/* Stand-in for the UI kit's row holder: finds the row's views by id. */
package com.jh.publicintelligentsupersion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecycleHolder extends RecyclerView.ViewHolder {

    public BaseRecycleHolder(View itemView) {
        super(itemView);
    }

    public <V> V getView(int id, Class<V> type) {
        return type.cast(itemView.findViewById(id));
    }

    public View getItemView() {
        return itemView;
    }
}
