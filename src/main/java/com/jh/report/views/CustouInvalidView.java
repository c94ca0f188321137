/*
 * Shows an expired record's remark, handler name, fixed location and modify date in four text
 * fields. The constructors inflate invalid_view and cache the fields, so setInvalideData can run
 * right after construction. That method only writes text and keeps no reference to the record.
 */
package com.jh.report.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.model.res.AppearParticularsBeanRes;

/**
 * 过期的View
 */
public class CustouInvalidView extends LinearLayout {
    private  Context context;

    private TextView text_remark_content;
    private TextView text_dispose_name;
    private TextView text_address;
    private TextView text_dispose_time;

    public CustouInvalidView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public CustouInvalidView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();

    }

    private void initView(){

        // Inflated without a parent and added as the single child, so the findViewById calls below
        // search that child.
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.invalid_view, null);
        addView(inflate);

        text_remark_content = (TextView) findViewById(R.id.text_remark_content);
        text_dispose_name = (TextView) findViewById(R.id.text_dispose_name);
        text_address = (TextView) findViewById(R.id.text_address);
        text_dispose_time = (TextView) findViewById(R.id.text_dispose_time);
    }
    public void setInvalideData(AppearParticularsBeanRes.OpercationListBean opercationListBean){
        // Each field goes through TextUtil.setTextViewValue with an empty string as its third
        // argument.
        TextUtil.setTextViewValue(text_remark_content,opercationListBean.getOperationDesc(),"");
        TextUtil.setTextViewValue(text_dispose_name,opercationListBean.getOperationName(),"");
        TextUtil.setTextViewValue(text_address,opercationListBean.getOperationFixedLocation(),"");
        TextUtil.setTextViewValue(text_dispose_time,opercationListBean.getOperationModifyDate(),"");

    }
}
