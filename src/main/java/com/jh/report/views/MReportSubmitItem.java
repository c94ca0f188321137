/*
 * One selectable event tag. setAreaInfoData binds an event bean, showing its name and applying the
 * selected or unselected background and text colour from the bean's select flag. setAreaStatus
 * both restyles the tag and writes the flag back into the bean, so the view and the bean stay in
 * step. A tap re-applies the bean's current state and passes the bean and this view to an
 * ItemCallBack, which decides any change.
 */
package com.jh.report.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.report.model.res.GetClassifiEventBean;

/**
 * Description: 上报详情的选择项目item
 */
public class MReportSubmitItem extends FrameLayout {
    private TextView mName;
    private ItemCallBack mItemCallBack;
    private GetClassifiEventBean.DataBean.EventListBean mAreaInfoData;

    public void setItemCallBack(ItemCallBack mItemCallBack) {
        this.mItemCallBack = mItemCallBack;
    }

    public MReportSubmitItem(@NonNull Context context) {
        this(context, null);
    }

    public MReportSubmitItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        View mView = inflate(getContext(), R.layout.m_report_detail_item_layout, this);

        mName = (TextView) mView.findViewById(R.id.tv_name);

        if (mAreaInfoData != null) {
            setAreaInfoData(mAreaInfoData);
        }

        mName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a callback is set, and a bean must be bound by then
                // because its flag is read here.
                if (mItemCallBack != null) {
                    setAreaStatus(mAreaInfoData.isSelect());
                    mItemCallBack.onAreaItem(mAreaInfoData,MReportSubmitItem.this);
                }
            }
        });

    }

    /**
     * false gives the plain background and grey text, true the selected background and white text.
     */
    public void setAreaStatus(boolean isSelect) {
        if (!isSelect) {
            mName.setBackgroundResource(R.drawable.bg_report_item_bg);
            mName.setTextColor(Color.parseColor("#6E738C"));
            mAreaInfoData.setSelect(false);
        } else {
            mName.setBackgroundResource(R.drawable.bg_report_item_select_bg);
            mName.setTextColor(Color.parseColor("#FFFFFF"));
            mAreaInfoData.setSelect(true);
        }
    }


    public void setAreaInfoData(GetClassifiEventBean.DataBean.EventListBean data) {
        // A null argument keeps the previously bound bean, so the call just refreshes the tag from
        // it.
        if (data!=null){
            mAreaInfoData = data;
        }

        if (mName != null && mAreaInfoData != null) {
            mName.setText(mAreaInfoData.getEventName());
            setAreaStatus(mAreaInfoData.isSelect());
        }
    }

    public interface ItemCallBack {
        void onAreaItem(GetClassifiEventBean.DataBean.EventListBean mAreaInfoData, MReportSubmitItem item);
    }
}
