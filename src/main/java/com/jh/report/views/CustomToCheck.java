/*
 * Edits the description and photos for a check. Taps on the text and the picture adapter's
 * take-photo request are forwarded to listeners set through the two setters. Any change to the
 * text or pictures runs setChageState, which reports true to onStateChange only when the
 * description is non-empty and at least two pictures are held. Because setChageState does nothing
 * without a DescribeTextCallBack, that listener should be set before setImageData, setTextData or
 * setAllData for the state to be reported.
 */
package com.jh.report.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.report.adapter.ToCheckPictureAdaper;
import com.jh.report.model.ReportImgDto;
import com.jh.report.model.res.AppearDupAllDataBeanRes;

import java.util.List;

/**
 * 去核查的View
 */
public class CustomToCheck extends LinearLayout {

  private   PictureClickCallBack pictureClickCallBack;
    private  Context context;
    private ToCheckPictureAdaper pictureAdaper;
    private RecyclerView recycle_photo;
    private TextView text_content;
    private DescribeTextCallBack describeTextCallBack;
    private FrameLayout frame;

    public CustomToCheck(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public CustomToCheck(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();


    }

    private void initView(){
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.to_check_view, null);
        addView(inflate);
        recycle_photo = (RecyclerView) findViewById(R.id.recycle_photo);
        text_content = (TextView) findViewById(R.id.text_content);
        text_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (describeTextCallBack!=null){
                    describeTextCallBack.onTextCallBack();
                }

            }
        });

        // The adapter starts with null data, which is why the state check tests getData() for null
        // before counting.
        pictureAdaper = new ToCheckPictureAdaper(context,null,R.layout.custom_recycle_to_check_picture_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycle_photo.setLayoutManager(layoutManager);
        recycle_photo.setAdapter(pictureAdaper);

        pictureAdaper.setPictureCallBack(new ToCheckPictureAdaper.PictureCallBack() {
            @Override
            public void takePhotoBack() {
                if (pictureClickCallBack!=null){
                    pictureClickCallBack.takePhotoBack();
                }
            }

            @Override
            public void onItemChange() {
                // Adding or removing a picture inside the adapter re-evaluates the ready state.
                setChageState();
            }
        });

    }


    public void setImageData(List<ReportImgDto> beanList){
        pictureAdaper.setData(beanList);
        setChageState();


    }
    //根据文字和图片的变化，通知状态改变
    private void setChageState(){
        if (describeTextCallBack!=null) {
            // Example: text "wall crack" with one picture reports false, and the same text with
            // two pictures reports true; empty text reports false however many pictures there are.
            if (!TextUtils.isEmpty(text_content.getText().toString()) && pictureAdaper.getData() != null && pictureAdaper.getData().size() >= 2) {
                describeTextCallBack.onStateChange(true);
            } else {
                describeTextCallBack.onStateChange(false);
            }
        }

    }


    public void setTextData(String text){
        // Null is turned into an empty string so setText never receives null and the state check
        // counts it as empty.
        if (text==null)
            text="";
        text_content.setText(text);
        setChageState();


    }
    //设置图片和描述，并通知状态改变
    public  void  setAllData(AppearDupAllDataBeanRes res){
            // Pictures are set before the text so the single setChageState call at the end sees
            // both new values.
            pictureAdaper.setData(res.getReportImgDtoList());
            String describe = res.getDescribe();
            if (describe==null)
                describe="";
            text_content.setText(describe);
            setChageState();

    }


    public void setPictureClickCallBack(PictureClickCallBack pictureClickCallBack){
        this.pictureClickCallBack=pictureClickCallBack;
    }

    public interface PictureClickCallBack{
        void takePhotoBack();
    }

    public void setDescribeTextCallBack(DescribeTextCallBack describeTextCallBack){
        this.describeTextCallBack=describeTextCallBack;
    }
    /**
     * onTextCallBack fires on a tap of the description text; onStateChange carries the result of
     * the text-and-picture check.
     */
    public interface DescribeTextCallBack{
        void onTextCallBack();
        void  onStateChange(boolean isState);
    }




}
