/*
 * Lets the user type a remark for one item and submit it through DisposeRemarkPresent, then closes
 * with result code 200. Callers start it with startActivity, which passes the item id and three
 * location strings as extras; initView reads them and builds the presenter. A text watcher keeps
 * the submit button's clickable state and colour, and the "n/150" counter, in step with the text.
 * The soft keyboard is raised as soon as the view is set up.
 */
package com.jh.report.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.commonlib.report.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.impl.IViewDisposeRemarkPresent;
import com.jh.report.model.res.ToInvalidBeanRes;
import com.jh.report.presents.DisposeRemarkPresent;
import com.jh.report.utils.ParamUtils;

public class DisposeRemarkActivity extends JHFragmentActivity implements IViewDisposeRemarkPresent.IAppearListView{

    private TextView text_cancel;
    private Button submit_button;
    private EditText edit_remart;
    private TextView fixation_num;
    private String questionId;
    private String operationFixedLocation;
    private String operationFixedLongitude;
    private String operationFixedLatitude;
    private DisposeRemarkPresent remarkPresent;

    /**
     * 启动activity
     */
    public static void startActivity(Context context, String id, String operationFixedLocation, String operationFixedLongitude, String operationFixedLatitude) {
        Intent intent = new Intent(context,DisposeRemarkActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("operationFixedLocation",operationFixedLocation);
        intent.putExtra("operationFixedLongitude",operationFixedLongitude);
        intent.putExtra("operationFixedLatitude",operationFixedLatitude);
        ((Activity)context).startActivityForResult(intent, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispose_remark);
        initView();
    }

    private void initView() {

        text_cancel = (TextView) findViewById(R.id.text_cancel);
        submit_button = (Button) findViewById(R.id.submit_button);
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // remarkPresent is assigned at the end of initView, which finishes before any click
               // can arrive.
               remarkPresent.submiteNoState(edit_remart.getText().toString());
            }
        });
        // Disabled only after setOnClickListener, because setting a click listener makes a View
        // clickable again.
        submit_button.setClickable(false);

        edit_remart = (EditText) findViewById(R.id.edit_remart);
        fixation_num = (TextView) findViewById(R.id.fixation_num);
        showSoftInputFromWindow(this,edit_remart);

        edit_remart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Enables the button only for non-empty text; the counter shows the current length
                // over 150, for example "12/150".
                setBtnState(!(TextUtils.isEmpty(edit_remart.getText().toString()) == true));
                fixation_num.setText(s.length()+"/"+150);
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        questionId = intent.getStringExtra("id");
        operationFixedLocation = intent.getStringExtra("operationFixedLocation");
        operationFixedLongitude = intent.getStringExtra("operationFixedLongitude");
        operationFixedLatitude = intent.getStringExtra("operationFixedLatitude");
        // Missing extras arrive as null strings. The org id comes from ParamUtils, not from the
        // Intent.
        remarkPresent = new DisposeRemarkPresent(this, this,questionId, ParamUtils.getOrgId(),operationFixedLocation,operationFixedLongitude,operationFixedLatitude );

    }

    /**
     * Builds a new 2dp rounded background on each call: green and clickable when isClick is true,
     * grey and not clickable otherwise. Clickability decides whether the submit listener fires.
     */
    public void setBtnState(boolean isClick){
        GradientDrawable btnSubmit = new GradientDrawable();
        btnSubmit.setCornerRadius(TextUtil.dp2px(this,2));
        if (isClick){
            submit_button.setClickable(true);
            btnSubmit.setColor(Color.parseColor("#FF2CD773"));
            submit_button.setBackground(btnSubmit);
        }else{
            submit_button.setClickable(false);
            btnSubmit.setColor(Color.parseColor("#FFD8D8D8"));
            submit_button.setBackground(btnSubmit);
        }

    }

    /**
     * 提交完成，返回结果并关闭页面
     *
     * @param beanRes
     */
    @Override
    public void setDisposeViewData(ToInvalidBeanRes beanRes) {
        // Empty result Intent; the caller relies only on code 200 under its request code 100.
        setResult(200,new Intent());
        finish();
    }

    /**
     * 自动弹出键盘
     *
     * @param editText
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
