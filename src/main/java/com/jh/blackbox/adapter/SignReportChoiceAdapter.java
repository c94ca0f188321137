/*
 * Lists report forms in the sign-in choice panel. setData replaces the list and the close
 * callback. Binding shows each form's name and icon, using a bundled drawable when the form has no
 * icon. A tap opens the form's URL in a web page, carrying markId, and then asks the
 * FormClosedInterface to close the panel.
 */
package com.jh.blackbox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.blackbox.R;
import com.jh.blackbox.impl.FormClosedInterface;
import com.jh.blackbox.resp.ResReportList;
import com.jh.blackbox.util.ParamUtils;
import com.jh.blackbox.util.PatrolImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class SignReportChoiceAdapter extends RecyclerView.Adapter<SignReportChoiceAdapter.ViewHolder> {
    private List<ResReportList> otherList = new ArrayList<>();
    private Context context = null;
    private FormClosedInterface formClosedInterface;
    /**
     * Extra query value added to form URLs; it starts as an empty string until setMarkId is
     * called.
     */
    private String markId = "";

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public SignReportChoiceAdapter(Context mcontext) {
        this.context = mcontext;

    }

    /**
     * The callback must be set here before any tap, because turnToForm calls it unconditionally.
     * The old items are cleared and the new ones copied in, so the caller's list is not kept.
     */
    public void setData(List<ResReportList> list, FormClosedInterface formClosedInterface) {
        this.formClosedInterface = formClosedInterface;
        if (otherList != null) {
            otherList.clear();
        }
        otherList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_box_report_item_view, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ResReportList result = otherList.get(position);
        holder.report_name.setText(result.getFormName());
        // Forms without an icon URL fall back to the bundled report drawable, loaded through the
        // same loader.
        if (!TextUtils.isEmpty(result.getFormIcon())) {
            PatrolImageLoadUtils.loadImage(holder.report_icon, result.getFormIcon());
        } else {
            PatrolImageLoadUtils.loadImage(holder.report_icon, PatrolImageLoadUtils.getResourceImageUrl(context, R.drawable.icon_box_report_item));
        }
        holder.report_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToForm(result);
            }
        });
    }

    private void turnToForm(ResReportList result) {
        StringBuffer sb = new StringBuffer(result.getUrl());
        // Parameters are appended only when the URL already has a query. For example, "page?x=1"
        // becomes "page?x=1&buzType=wuding&markId=" plus markId, while a URL without "?" opens
        // unchanged.
        if (result.getUrl().contains("?")) {
            sb.append("&buzType=wuding&markId=" + markId);
        }
        ParamUtils.turnToWeb(context, sb.toString(), false, "");
        // The panel is closed after the web page is launched.
        formClosedInterface.closeFormPow();
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView report_icon;
        public TextView report_name;
        public LinearLayout report_item;

        public ViewHolder(View itemView) {
            super(itemView);
            report_icon = (SimpleDraweeView) itemView.findViewById(R.id.report_icon);
            report_name = (TextView) itemView.findViewById(R.id.report_name);
            report_item = (LinearLayout) itemView.findViewById(R.id.report_item);
        }
    }
}
