/*
 * Edits a description and hands it back to the caller without any network call. startActivity
 * passes the current text under "describe" with request code 230. onCreate reads it before
 * initView so the field can be prefilled. Submitting non-empty text returns it under the same
 * "describe" key with result code 235, while cancel simply finishes.
 */
package com.jh.report.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.commonlib.report.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.utils.TextUtil;

public class InspectionResultDescribeActivity extends JHFragmentActivity {

    private EditText edit_remart;
    private TextView fixation_num;
    private Button submit_button;
    private TextView text_cancel;
    private String describeSt;

    /**
     * 启动activity
     */
    public static void startActivity(Activity context, String describe) {
        Intent intent = new Intent(context, InspectionResultDescribeActivity.class);
        intent.putExtra("describe", describe);
        // The request code is 230, and on a successful submit the caller's result code is 235.
        context.startActivityForResult(intent,230);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_result_describe);
        Intent intent = getIntent();
        // Must be read before initView, which uses describeSt to prefill the field and set the
        // button state.
        describeSt = intent.getStringExtra("describe");
        initView();
    }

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

    private void initView() {
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        submit_button = (Button) findViewById(R.id.submit_button);
        edit_remart = (EditText) findViewById(R.id.edit_remart);
        fixation_num = (TextView) findViewById(R.id.fixation_num);

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String describe = edit_remart.getText().toString();

                // Empty text is refused with a toast as a second check alongside the button's
                // clickable state.
                if (!TextUtils.isEmpty(describe)){

                    Intent intent = new Intent();
                    intent.putExtra("describe",describe);
                    setResult(235,intent);
                    finish();
                }else {
                    Toast.makeText(InspectionResultDescribeActivity.this,"请输入描述信息",Toast.LENGTH_LONG).show();
                }

            }
        });
        // Set after setOnClickListener, because registering a listener makes the button clickable.
        submit_button.setClickable(false);
        TextUtil.setTextViewValue(edit_remart,describeSt,"");
        // The text watcher is only added further down, so prefilling does not update the counter
        // or button; this block does it. For example, "abc" gives an enabled button and "3/150",
        // while an empty value disables the button and leaves the counter as the layout set it.
        if (!TextUtils.isEmpty(describeSt)){
            setBtnState(true);
            fixation_num.setText(describeSt.length()+"/"+150);
        }else {
            setBtnState(false);
        }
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

                // Re-enables the button whenever the text is not empty and refreshes the
                // "length/150" counter.
                setBtnState(!(TextUtils.isEmpty(s.toString()+"") == true));
                fixation_num.setText(s.length()+"/"+150);
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
