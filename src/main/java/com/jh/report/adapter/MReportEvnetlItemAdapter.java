/*
 * Shows a list of event entries as fixed-size rounded tags in an AdapterView and tracks one
 * selected entry. getView inflates a row or reuses one through a ViewHolder kept in the view tag,
 * sizes the row to itemWidth by itemHeight, and draws the tag as selected or not by comparing its
 * position with selectIndex. A tap passes the bean and position to the OnTaskClick listener, then
 * moves selectIndex and redraws all rows. setData swaps the list and clears the selection.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.model.res.GetClassifiEventBean;

import java.util.ArrayList;
import java.util.List;

public class MReportEvnetlItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * -1 means no tag is selected; it changes only through a tap while a listener is set, or goes
     * back to -1 in setData.
     */
    private int selectIndex = -1;
    private int itemWidth;
    private int itemHeight;
    private boolean isSetWidthAndHeight;
    private List<GetClassifiEventBean.DataBean.EventListBean> mResult = new ArrayList();

    public MReportEvnetlItemAdapter(Context context) {
        this.mContext = context;
        // Divides the screen width, less 4dp, into three columns. If dp2px(context, 4) returns 12
        // on a 1080px screen, each tag is (1080 - 12) / 3 = 356px wide and 38dp tall.
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(context, 4)) / 3;
        setItemWidthAndHeight(itemWidth, TextUtil.dp2px(context, 38));
    }

    /**
     * 设置item的宽高
     * @param width item宽度
     * @param height item高度
     */
    public void setItemWidthAndHeight(int width , int height){
        isSetWidthAndHeight = true;
        this.itemHeight = height;
        this.itemWidth = width;
    }

    @Override
    public int getCount() {
        return mResult.size();
    }

    @Override
    public GetClassifiEventBean.DataBean.EventListBean getItem(int position) {
        return mResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rcy_reprot_bottom, viewGroup, false);
            holder.text_title = (TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Existing params are resized in place, and a row with none gets new ViewGroup params, so
        // every row ends up exactly itemWidth by itemHeight.
        ViewGroup.LayoutParams layoutParam = convertView.getLayoutParams();
        if (layoutParam == null) {
            layoutParam = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        } else {
            layoutParam.width = itemWidth;
            layoutParam.height = itemHeight;
        }
        convertView.setLayoutParams(layoutParam);

        GetClassifiEventBean.DataBean.EventListBean eventListBean = mResult.get(position);
        holder.text_title.setText(eventListBean.getEventName());

        // Only the row at selectIndex gets the selected style; a recycled view that was selected
        // before is reset to the outline style.
        if (selectIndex == position) {
            setTextShape(holder.text_title, true);
        } else {
            setTextShape(holder.text_title, false);
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing, and the selection does not move. With a
                // listener, the callback runs before selectIndex changes, and notifyDataSetChanged
                // then rebinds every row so the old tag loses its highlight.
                if (onTaskClick!=null) {
                    onTaskClick.onItemclick(eventListBean,position);
                    selectIndex = position;
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /***
     * 设置标签的形状
     *
     * @param textView
     * @param isClick
     */
    public void setTextShape(TextView textView, boolean isClick) {
        // A new drawable with 13dp corners is built on each call; a selected tag gets a solid fill
        // and light text, any other tag gets only a 1dp stroke and darker text.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(TextUtil.dp2px(mContext,13));
        if (isClick) {
            shape.setColor(Color.parseColor("#FF428BFE"));
            textView.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            shape.setStroke(TextUtil.dp2px(mContext, 1), Color.parseColor("#FFB0B9D2"));
            textView.setTextColor(Color.parseColor("#FF6E738C"));
        }
        textView.setBackground(shape);
    }

    public void setData(List<GetClassifiEventBean.DataBean.EventListBean> result) {
        // The selection is cleared because old positions mean nothing in the new list. The list is
        // kept as passed and must not be null, since getCount calls size().
        selectIndex = -1;
        this.mResult = result;
        notifyDataSetChanged();
    }

    /**
     * 点击事件
     *
     */
    public void setOnTaskClick(OnTaskClick onTaskClick) {
        this.onTaskClick = onTaskClick;
    }

    private OnTaskClick onTaskClick;

    public interface OnTaskClick {
         void onItemclick(GetClassifiEventBean.DataBean.EventListBean bean,int pos);
    }



    class ViewHolder {
        TextView text_title;
    }
}
