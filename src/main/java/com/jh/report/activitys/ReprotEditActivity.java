/*
 * Full-screen text editor: it receives a string in the "current_text" extra, limits it to
 * MAX_LENGTH characters, shows an "n/30" counter and, when the update button is tapped, returns
 * the text as "content_text" with result code 100. The activity is its own TextWatcher:
 * beforeTextChanged records where an edit starts and the text before it, and afterTextChanged uses
 * that to cut overflow from the inserted part only.
 */
package com.jh.report.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.commonlib.report.R;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;

public class ReprotEditActivity extends Activity implements TextWatcher {
    private static final int MAX_LENGTH = 30;

    private TextView btnback;
    private TextView texttitle;
    private EditText editinput;
    private TextView textsize;
    private LinearLayout llayouttitle;
    private TextView textupdate;
    private String temp = null; //临时字符串
    private String name = null; //输入框输入的字符串
    private String frontString = null; //改动位置之前的字符串
    private String middleString = null; //本次新输入的字符串
    private String behindString = null;  //光标之后的字符串
    private int editEnd = 0;  //EditText的最后光标位置
    private int startPos = 0; //本次改动的起始位置

    /**
     * Mirrors whether the update button is currently enabled; setViewState writes it and
     * setUpdateState reads it so the button is only redrawn when the state flips.
     */
    private boolean isClickUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reprot_edit);
        initView();
        initData();
    }

    private void initData() {
        String current_text = getIntent().getStringExtra("current_text");
        // The watcher is attached before setText so the incoming text is counted, and trimmed to
        // MAX_LENGTH if longer, just like typed input.
        editinput.addTextChangedListener(this);
        editinput.setText(current_text);
        setViewState(true);
        btnback.setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {
                hideSoftKeyboard(ReprotEditActivity.this);
                finish();
            }
        });
        textupdate.setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {
                Intent intent = new Intent();
                intent.putExtra("content_text", editinput.getText().toString());
                // The caller's onActivityResult must check for result code 100 and the
                // "content_text" key.
                setResult(100, intent);
                hideSoftKeyboard(ReprotEditActivity.this);
                finish();
            }
        });
        editinput.setFocusable(true);
        editinput.setFocusableInTouchMode(true);
        editinput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideSoftKeyboard(this);
    }


    /**
     * 强制隐藏输入法键盘
     *
     * @param context
     */
    public static void hideSoftKeyboard(Activity context) {
        // 如果软键盘已经显示，则隐藏
        View focusView = context.getCurrentFocus();
        // hideSoftInputFromWindow needs the focused view's window token, so nothing is hidden when
        // no view has focus.
        if (focusView != null) {
            ((InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard(this);
    }

    /**
     * 跳转到通用文本输入页面
     *
     * @param activity
     * @param currentStr 已经输入的数据
     * @param requestCode
     */
    public static void startEditActivityResult(Activity activity, Fragment fragment, String currentStr, int requestCode) {
        Intent intent = new Intent(activity, ReprotEditActivity.class);
        intent.putExtra("current_text", currentStr);
        // With a fragment the request goes through it, so the fragment's own onActivityResult gets
        // the edited text; otherwise the activity receives it.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Only the start offset and the untouched prefix are kept here; afterTextChanged reads
        // them to tell the newly inserted characters apart from the rest.
        startPos = start;
        temp = s.toString();
        frontString = s.subSequence(0, startPos).toString();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        name = s.toString();
        editEnd = editinput.getSelectionEnd();
        // The split assumes the cursor ends right after the inserted text, so front + middle +
        // behind rebuilds the whole string.
        behindString = name.substring(editEnd, name.length());
        middleString = name.substring(startPos, editEnd);
        StringBuilder builder = new StringBuilder(frontString).append(behindString);
        // Example: 28 characters with the cursor at the end, paste "abcd". startPos is 28,
        // middleString is "abcd", behindString is empty and name has 32 characters. The loop
        // accepts 'a' (29) and 'b' (30) and stops at 'c' (31), so spaceBetweenMinMaxLength is 2
        // and the delete removes positions 30 to 32, keeping "ab".
        if (name.length() > MAX_LENGTH && !TextUtils.isEmpty(middleString)) {
            int spaceBetweenMinMaxLength = 0;
            for (int i = 0; i < middleString.length(); i++) {
                CharSequence charSequence = middleString.subSequence(i, i + 1);
                int currentLength = builder.append(charSequence).toString().length();
                if (currentLength <= MAX_LENGTH) {
                    spaceBetweenMinMaxLength = i + 1;
                } else {
                    break;
                }
            }
            temp = new StringBuilder(frontString).append(middleString.substring(0, spaceBetweenMinMaxLength)).append(behindString).toString();
            Toast.makeText(this, "最多只能输入" + MAX_LENGTH + "个文字", Toast.LENGTH_SHORT).show();
            // Deleting fires the watcher again; that pass finds exactly 30 characters and takes
            // the else branch, which is how the counter shows 30/30 after a trim.
            s.delete(startPos + spaceBetweenMinMaxLength, startPos + middleString.length());
        } else {
            textsize.setText(name.length() + "/" + MAX_LENGTH);
        }

    }

    private void initView() {
        textsize = findViewById(R.id.text_size);
        editinput = findViewById(R.id.edit_input);
        llayouttitle = findViewById(R.id.llayout_title);
        textupdate = findViewById(R.id.text_update);
        texttitle = findViewById(R.id.text_title);
        btnback = findViewById(R.id.btn_back);

    }

    public void setUpdateState(String text) {
        boolean isUpdate = !TextUtils.isEmpty(text);
        // Only a change of state is applied: non-empty text enables a disabled button, empty text
        // disables an enabled one, and otherwise nothing happens.
        if (!isClickUpdate) {
            if (isUpdate) {
                setViewState(isUpdate);
            }
        } else {
            if (!isUpdate) {
                setViewState(isUpdate);
            }
        }
    }

    public void setViewState(boolean isUpdate) {
        isClickUpdate = isUpdate;
        // The state is also shown by a new 2dp rounded background, green when enabled and grey
        // when not.
        textupdate.setClickable(isUpdate);
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setCornerRadius(TextUtil.dp2px(this, 2));
        if (isUpdate) {
            mGradientDrawable.setColor(Color.parseColor("#FF2CD773"));
        } else {
            mGradientDrawable.setColor(Color.parseColor("#FFD8D8D8"));
        }
        textupdate.setBackground(mGradientDrawable);
    }


}
