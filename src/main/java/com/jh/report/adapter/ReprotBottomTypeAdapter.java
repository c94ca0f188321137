/*
 * Shows event types as a three-column row of pill-shaped labels, where at most one can be selected
 * at a time. The selection is kept in two places: the clickPosition index in the adapter and the
 * click flag on each data item, which onBindData reads to pick the filled or outlined style. A tap
 * either toggles the current selection or moves it, clears the flag on the item selected before,
 * tells the OnClickState listener whether anything is now selected, and rebinds the whole list.
 * Callers read the current selection through getClickData.
 */
package com.jh.report.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.model.res.ResGetTaskEventList;

import java.util.List;

/**
 * 上报底部类型检测adapter
 */
public class ReprotBottomTypeAdapter extends BaseRecycleAdapter<ResGetTaskEventList.DataBean> {
    public ReprotBottomTypeAdapter(Context context, List<ResGetTaskEventList.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
        // Three columns share the screen width minus 4dp, and each cell is 38dp tall; at 1080px
        // and density 3 this gives (1080 - 12) / 3 = 356px.
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(context, 4)) / 3;
        setItemWidthAndHeight(itemWidth, TextUtil.dp2px(context, 38));
    }

    private OnClickState onClickState;
    /**
     * -1 means nothing is selected; any other value is the index of the one item whose click flag
     * is true.
     */
    private int clickPosition = -1;// 保证同一时间只允许一个类型显示

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, ResGetTaskEventList.DataBean data, final int postion) {
        final TextView textView = baseHolder.getView(R.id.text_content, TextView.class);
        TextUtil.setTextViewValue(textView, data.getEventName(), "");
        baseHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected item again deselects it and leaves nothing selected.
                if (clickPosition == postion) {
                    data.setClick(false);
                    clickPosition = -1;
                    if (onClickState != null) {
                        onClickState.onClickStateChange(false);
                    }
                } else {
                    if (clickPosition == -1) {
                        data.setClick(true);
                    } else {
                        // The previous item's flag must be cleared here, or two items would be
                        // drawn as selected after the rebind.
                        ResGetTaskEventList.DataBean objLast = datas.get(clickPosition);
                        if (objLast != null) {
                            objLast.setClick(false);
                        }
                        data.setClick(true);
                    }
                    clickPosition = postion;
                    if (onClickState != null) {
                        onClickState.onClickStateChange(true);
                    }
                }
                // Rebinding every row redraws both the old selection and the new one.
                notifyDataSetChanged();
            }
        });
        // The style comes from the item's flag on every bind, so recycled views show the right
        // state.
        setTextShape(textView, data.isClick());
    }

    public ResGetTaskEventList.DataBean getClickData() {
        // Returns null when nothing is selected or when the stored index is past the end of the
        // list.
        if (clickPosition == -1 || datas == null || clickPosition >= datas.size()) {
            return null;
        }
        return datas.get(clickPosition);
    }

    public OnClickState getOnClickState() {
        return onClickState;
    }

    public void setOnClickState(OnClickState onClickState) {
        this.onClickState = onClickState;
    }

    public interface OnClickState {
        void onClickStateChange(boolean isClick);
    }

    public void setTextShape(TextView textView, boolean isClick) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(TextUtil.dp2px(context, 13));
        // Selected items get a solid blue fill with white text; unselected items get a 1dp grey
        // outline with grey text. Both use 13dp rounded corners.
        if (isClick) {
            drawable.setColor(Color.parseColor("#FF428BFE"));
            textView.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            drawable.setStroke(TextUtil.dp2px(context, 1), Color.parseColor("#FFB0B9D2"));
            textView.setTextColor(Color.parseColor("#FF6E738C"));
        }
        textView.setBackground(drawable);
    }
}
