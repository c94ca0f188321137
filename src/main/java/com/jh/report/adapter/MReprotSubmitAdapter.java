/*
 * Binds event entries into a recycler list of fixed-size tags where at most one tag is selected,
 * and a second tap on that tag clears it. The selection is kept both in clickPosition and in the
 * select flag of the beans in the inherited datas list. Each tap keeps the two in step, tells
 * OnClickState whether anything is now selected, and rebinds all rows so setTextShape redraws the
 * highlight. getClickData reads the chosen bean back, and setData clears the selection before
 * loading a new list.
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
import com.jh.report.model.res.GetClassifiEventBean;

import java.util.List;

public class MReprotSubmitAdapter extends BaseRecycleAdapter<GetClassifiEventBean.DataBean.EventListBean> {
    /*选择的位置*/
    private int clickPosition = -1;
    private OnClickState onClickState;

    public MReprotSubmitAdapter(Context context, List<GetClassifiEventBean.DataBean.EventListBean> datas, int layoutId) {
        super(context, datas, layoutId);
        clickPosition = -1;
        // Uses three-column sizing: the screen width less 4dp, divided by 3, with a 38dp height,
        // passed to the inherited setter.
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(context, 4)) / 3;
        setItemWidthAndHeight(itemWidth, TextUtil.dp2px(context, 38));
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final GetClassifiEventBean.DataBean.EventListBean data, final int postion) {

        TextView textView = baseHolder.getView(R.id.text_content, TextView.class);
        TextUtil.setTextViewValue(textView, data.getEventName(), "");
        baseHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected tag again clears its flag and the index and reports false.
                // For example, with tag 2 selected, tapping 5 clears tag 2's flag, sets tag 5's
                // and moves clickPosition to 5; tapping 5 again drops it to -1.
                if (clickPosition == postion) {
                    data.setSelect(false);
                    clickPosition = -1;
                    if (onClickState!=null) {
                        onClickState.onClickStateChange(false);
                    }
                } else {
                    if (clickPosition == -1) {
                        data.setSelect(true);
                    } else {
                        // clickPosition is not -1 here, so the previously selected bean is looked
                        // up and its flag cleared before the new one is set.
                        GetClassifiEventBean.DataBean.EventListBean objLast = datas.get(clickPosition);
                        if (objLast != null) {
                            objLast.setSelect(false);
                        }
                        data.setSelect(true);
                    }
                    clickPosition = postion;
                    if (onClickState!=null) {
                        onClickState.onClickStateChange(true);
                    }
                }
                // Rebinding every row is what moves the highlight, because the shape below is
                // chosen only at bind time.
                notifyDataSetChanged();

            }
        });

        // The highlight compares against the holder's adapter position, not the postion argument.
        if (clickPosition==baseHolder.getAdapterPosition()) {
            setTextShape(textView,true);
        } else {
            setTextShape(textView,false);
        }
    }

    /**
     * 选中后是否有点击
     */
    public static interface  OnClickState{
        public void onClickStateChange(boolean isClick);
    }
    @Override
    public void setData(List<GetClassifiEventBean.DataBean.EventListBean> result) {
        // Positions from the old list would point at unrelated beans, so the index is cleared
        // first; the select flags on the new beans are left as they arrive.
        clickPosition = -1;
        super.setData(result);
    }
    /**
     * 获取选择的数据
     */
    public GetClassifiEventBean.DataBean.EventListBean getClickData() {
        // Returns null when nothing is selected, or when the index lies past the end of datas, for
        // example after the list shrank.
        if(clickPosition == -1 || datas == null || clickPosition >= datas.size()){
            return null;
        }else{
            return datas.get(clickPosition);
        }
    }

    public OnClickState getOnClickState() {
        return onClickState;
    }

    public void setOnClickState(OnClickState onClickState) {
        this.onClickState = onClickState;
    }
    /***
     * 设置标签的形状
     *
     * @param textView
     * @param isClick
     */
    public void setTextShape(TextView textView, boolean isClick) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(TextUtil.dp2px(context,13));
        if (isClick) {
            shape.setColor(Color.parseColor("#FF428BFE"));
            textView.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            shape.setStroke(TextUtil.dp2px(context, 1), Color.parseColor("#FFB0B9D2"));
            textView.setTextColor(Color.parseColor("#FF6E738C"));
        }
        textView.setBackground(shape);
    }
}
