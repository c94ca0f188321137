/*
 * Runs the report submission screen: it receives photo, video thumbnail, area and location data
 * through Intent extras, loads the event categories from the server into MReportSubmitLayout, and
 * sends one report request. A cached config sets a countdown that submits the report on its own
 * when it ends. Through the layout's callbacks, choosing a category or editing the text cancels
 * that countdown, and choosing a detail event enables the submit button. On success it posts bus
 * events, closes itself, opens MyContributionActivity and shows a toast.
 */
package com.jh.report.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.report.R;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.report.model.OnShutListEvent;
import com.jh.report.model.req.ReqReprotTaskList;
import com.jh.report.model.req.ReqSubmiteReport;
import com.jh.report.model.res.GetClassifiEventBean;
import com.jh.report.model.res.ResSubmiteReport;
import com.jh.report.utils.HttpUtils;
import com.jh.report.utils.InspectSelfDialogUtils;
import com.jh.report.utils.ReportSharePreferences;
import com.jh.report.views.MReportSubmitLayout;
import com.jh.reprotinterface.data.GetConfigData;

public class MReportSubmitActivity extends JHFragmentActivity implements MReportSubmitLayout.OnReportReturnContent {

    private TitleBar title_bar_view;
    private TextView btnSubmite;
    private MReportSubmitLayout mReportSubmitLayout;
    private String mQuestionIcon;
    private String mQuestionLocationIcon;
    private String mVideoThumbURl;
    private String mArea;
    private double mLatitude;
    private double mLongitude;
    private String mAddress;
    /**
     * Gates the manual submit button only. Choosing a category sets it false and choosing a detail
     * event sets it true. A camera time of 0 starts it false.
     */
    private boolean mIsClick = true;

    /**
     * With no extras, the string fields end up null and the coordinates fall back to 0.0 in
     * onCreate.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MReportSubmitActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra keys written here must match the ones onCreate reads. Latitude and longitude
     * travel as doubles.
     */
    public static void startActivity(Context context, String idCardUrl, String faceUrl, String videoUrl, String area, double latitude, double longitude, String address) {
        Intent intent = new Intent(context, MReportSubmitActivity.class);
        intent.putExtra("questionIcon", idCardUrl);
        intent.putExtra("questionLocationIcon", faceUrl);
        intent.putExtra("videoThumbURl", videoUrl);
        intent.putExtra("area", area);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_report_submit);
        mQuestionIcon = getIntent().getStringExtra("questionIcon");
        mQuestionLocationIcon = getIntent().getStringExtra("questionLocationIcon");
        mVideoThumbURl = getIntent().getStringExtra("videoThumbURl");
        mArea = getIntent().getStringExtra("area");
        mLatitude = getIntent().getDoubleExtra("latitude", 0.0);
        mLongitude = getIntent().getDoubleExtra("longitude", 0.0);
        mAddress = getIntent().getStringExtra("address");
        // initView must run before initData, because initData writes to btnSubmite and the network
        // callbacks use mReportSubmitLayout and view_empty.
        initView();
        initData();
    }

    private View view_empty;

    private void initView() {
        view_empty = findViewById(R.id.view_empty);
        title_bar_view = (TitleBar) findViewById(R.id.title_bar_view);
        title_bar_view.setTitle("上报");
        title_bar_view.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
        mReportSubmitLayout = (MReportSubmitLayout) findViewById(R.id.mReportSubmitLayout);
        mReportSubmitLayout.setOnReportReturnContent(this);
        btnSubmite = (TextView) findViewById(R.id.btn_submite);
        btnSubmite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While mIsClick is false, taps do nothing. The countdown is cancelled before a
                // manual submit so its onFinish cannot send the same report a second time.
                if (mIsClick) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    submiteData();
                }
            }
        });
        TextView tv_tip = (TextView) findViewById(R.id.tv_report_tip);
        // The tip text is set only when a config is cached and the layout has tv_report_tip.
        GetConfigData data = ReportSharePreferences.getInstance().getConfigData();
        if (data != null && tv_tip != null) {
            tv_tip.setText(data.getData().getClassifiTip());
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Starts the category request and then sets up the countdown without waiting for the
        // response.
        getHttpData();
        int seconds = 5;
        // With no cached config the countdown lasts 5 seconds. A camera time of 0 turns
        // auto-submit off, disables the button and labels it, leaving mCountDownTimer null. Any
        // other value n gives n + 1 seconds.
        GetConfigData data = ReportSharePreferences.getInstance().getConfigData();
        if (data != null) {
            if (data.getData().getCameraTime() == 0) {
                setBottomState(false);
                btnSubmite.setText("完成");
                return;
            } else {
                seconds = data.getData().getCameraTime() + 1;
            }
        }
        // For example, a camera time of 10 gives 11 seconds: an 11000 ms timer with 1000 ms ticks.
        // Each tick shows the remaining whole seconds, found by integer division of the
        // milliseconds left, and onFinish then submits.
        mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished == 0) {
                    mCountDownTimer.onFinish();
                } else {
                    btnSubmite.setText("直接上报（" + millisUntilFinished / 1000 + "s）");
                }
            }

            @Override
            public void onFinish() {
                submiteData();
            }
        }.start();
    }

    /**
     * 获取数据
     */
    public void getHttpData() {
        InspectSelfDialogUtils.showDialogProgress(this, "加载中...");
        ReqReprotTaskList reqReprotTaskList = new ReqReprotTaskList();
        reqReprotTaskList.setAppId(AppSystem.getInstance().getAppId());
        // Every outcome hides the progress dialog. A missing, incomplete or empty category list,
        // or a failed request, hides the form and shows view_empty instead.
        HttpUtil.getHttpData(reqReprotTaskList, HttpUtils.getGetClassifiEvent(), new ICallBack<GetClassifiEventBean>() {
            @Override
            public void success(GetClassifiEventBean obj) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (obj != null && obj.isIsCompleted() && obj.getData() != null && obj.getData().size() > 0) {
                    mReportSubmitLayout.setGetClassifiEventBean(obj);
                } else {
                    mReportSubmitLayout.setVisibility(View.GONE);
                    view_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mReportSubmitLayout.setVisibility(View.GONE);
                view_empty.setVisibility(View.VISIBLE);
                InspectSelfDialogUtils.hiddenDialogProgress();
            }

        }, GetClassifiEventBean.class);
    }


    @Override
    public void onReportContenEdit() {
        // Request code 101. onActivityResult checks neither the request code nor the result code,
        // so any returned Intent replaces the text with its "content_text". Like choosing a
        // category, editing ends auto-submit, so the report does not go while the editor is open.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        btnSubmite.setText("完成");
        ReprotEditActivity.startEditActivityResult(this, null, mReportSubmitLayout.getEt_value(), 101);
    }

    /**
     * Runs after the editor started in onReportContenEdit returns. It uses only the Intent's
     * content_text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && mReportSubmitLayout != null) {
            String report = data.getStringExtra("content_text");
            mReportSubmitLayout.setEt_value(report);
        }
    }

    @Override
    public void onReportContentClass(GetClassifiEventBean.DataBean dataBean) {
        // Picking a category disables the button until a detail event is chosen in
        // onReportContentDetail. Cancelling the countdown means the report is then sent only by a
        // tap.
        setBottomState(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        btnSubmite.setText("完成");
    }

    @Override
    public void onReportContentDetail(GetClassifiEventBean.DataBean.EventListBean eventListBean) {
        setBottomState(true);
    }

    /**
     * Both branches store the flag and repaint the button, so the flag and the background colour
     * always agree.
     */
    private void setBottomState(boolean isclick) {
        if (!isclick) {
            mIsClick = false;
            setTextShape(btnSubmite, mIsClick);
        } else {
            mIsClick = true;
            setTextShape(btnSubmite, mIsClick);
        }
    }

    private void setTextShape(TextView textView, boolean isClick) {
        GradientDrawable drawable = new GradientDrawable();  //创建drawable
        // The background has 4 dp rounded corners. One fixed colour marks the enabled state and
        // another the disabled one.
        drawable.setCornerRadius(TextUtil.dp2px(this, 4));
        if (isClick) {
            drawable.setColor(Color.parseColor("#FF428BFE"));
        } else {
            drawable.setColor(Color.parseColor("#FFD8D8D8"));
        }
        textView.setBackground(drawable);
    }

    /**
     * Holds the server's message only between reading it and showing the success toast, then goes
     * back to null.
     */
    String toastMsg;


    /**
     * 提交上报的数据
     */
    public void submiteData() {
        InspectSelfDialogUtils.showDialogProgress(this, "上报中...");
        ReqSubmiteReport reqSubmiteReport = new ReqSubmiteReport();
        reqSubmiteReport.setAppId(AppSystem.getInstance().getAppId());
        // The event id and description are sent only when a detail event has been picked.
        // Otherwise the request carries only the media, reporter and location fields.
        if (mReportSubmitLayout.getmCurEventListBean() != null) {
            reqSubmiteReport.setEventId(mReportSubmitLayout.getmCurEventListBean().getId());
            reqSubmiteReport.setQuestionDesc(mReportSubmitLayout.getEt_value());
        }
        reqSubmiteReport.setQuestionIcon(mQuestionIcon);
        reqSubmiteReport.setQuestionLocationIcon(mQuestionLocationIcon);
        reqSubmiteReport.setQuestionThumbnailIcon(mVideoThumbURl);
        reqSubmiteReport.setQuestionReporterCode(ILoginService.getIntance().getLastUserId());
        reqSubmiteReport.setQuestionReporterName(ILoginService.getIntance().getLoginUserName());
        reqSubmiteReport.setQuestionAreaName(mArea);
        reqSubmiteReport.setQuestionFixedLocation(mAddress);
        reqSubmiteReport.setQuestionFixedLatitude(mLatitude);
        reqSubmiteReport.setQuestionFixedLongitude(mLongitude);

        HttpUtil.getHttpData(reqSubmiteReport, HttpUtils.getReprotSubmiteDataUrl2(), new ICallBack<ResSubmiteReport>() {
            @Override
            public void success(ResSubmiteReport obj) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                // On success it posts OnShutListEvent first. The question event is posted only
                // when the response has data. The toast uses the application context because this
                // activity has already been asked to finish, and it falls back to a default text
                // when the server message is empty.
                if (obj != null && obj.isIsCompleted()) {
                    EventControler.getDefault().post(new OnShutListEvent(true));
                    toastMsg = obj.getExceptionMsg();
                    if (obj.getData() != null) {
                        PreciseBusinessEvent event = new PreciseBusinessEvent();
                        event.setIntFlag(5);
                        event.setStFlag(obj.getData().getQuestionId());
                        EventControler.getDefault().post(event);
                    }
                    finish();
                    MyContributionActivity.startActivity(MReportSubmitActivity.this);
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(toastMsg) ? "问题上报成功" : toastMsg).show();
                    toastMsg = null;
                } else {
                    // An incomplete response shows the server's exception message. A null response
                    // shows a default failure text. In both cases the screen stays open so the
                    // user can try again.
                    BaseToast.getInstance(MReportSubmitActivity.this, obj != null ? obj.getExceptionMsg() : "问题上报失败").show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                TextUtil.showNetState(MReportSubmitActivity.this, isNoNetWork);
            }
        }, ResSubmiteReport.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending countdown from submitting after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Stays null when the camera time is 0. Every use checks for null before cancelling.
     */
    CountDownTimer mCountDownTimer;
}
