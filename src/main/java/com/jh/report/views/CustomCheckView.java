/*
 * Displays one completed check record inside a LinearLayout. Both constructors inflate check_view
 * once and cache its four text fields and a picture list, so setCheckData can be called any time
 * after construction. setCheckData copies location, description, modify date and name from the
 * record into the text fields. It then shows the record's image URLs in a horizontal list, and a
 * tap on an image opens BrowseImgActivity at that image.
 */
package com.jh.report.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.adapter.CustomCheckAdaper;
import com.jh.report.model.res.AppearParticularsBeanRes;

import java.util.ArrayList;

/**
 * 核查的View
 */
public class CustomCheckView extends LinearLayout {

    private  Context context;
    private RecyclerView recycle_picture;
    private CustomCheckAdaper customCheckAdaper;
    private TextView text_describe_content;
    private TextView text_address;
    private TextView text_time;
    private  TextView text_name;

    public CustomCheckView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public CustomCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();

    }

    private void initView(){
        // Inflated without a parent and then added as the only child; with a null parent the
        // inflater does not apply the root element's layout parameters.
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.check_view, null);
        addView(inflate);
        recycle_picture = (RecyclerView) findViewById(R.id.recycle_picture);
        text_describe_content = (TextView) findViewById(R.id.text_describe_content);
        text_address = (TextView) findViewById(R.id.text_address);
        text_time = (TextView) findViewById(R.id.text_time);
        text_name = (TextView) findViewById(R.id.text_dispose_name);

    }

    public void setCheckData(AppearParticularsBeanRes.OpercationListBean checkResBean){
        TextUtil.setTextViewValue(text_address,checkResBean.getOperationFixedLocation(),"");
        TextUtil.setTextViewValue(text_describe_content,checkResBean.getOperationDesc(),"");
        TextUtil.setTextViewValue(text_time,checkResBean.getOperationModifyDate(),"");
        TextUtil.setTextViewValue(text_name,checkResBean.getOperationName(),"");

         // A new adapter and layout manager are built on every call, replacing whatever list and
         // image callback an earlier call set up.
         customCheckAdaper = new CustomCheckAdaper(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycle_picture.setLayoutManager(layoutManager);
        recycle_picture.setAdapter(customCheckAdaper);
        customCheckAdaper.setData(checkResBean.getImageUrls());

        customCheckAdaper.setImageCallBack(new CustomCheckAdaper.ImageCallBack() {
            @Override
            public void callBack(ArrayList<String> url, int preImageIndex) {
                // The adapter hands back the whole URL list and the tapped position, which are
                // passed on unchanged so the browser opens at that image.
                BrowseImgActivity.toStartAcitivity(context, preImageIndex, url);

            }
        });
    }
}
