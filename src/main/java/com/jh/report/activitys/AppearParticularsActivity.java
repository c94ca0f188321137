/*
 * Shows one reported issue and runs the inspection workflow on it. The activity reads the issue id
 * and the operation location from its Intent and asks AppearParticularsPresent for data. The
 * presenter answers through setViewData, setNetViewState, showTos and the progress methods.
 * setViewData picks one of four bottom layouts, or none, from the issue status and the per-store
 * operation list. Each store's draft photos and description live in a map keyed by store type
 * code. Photos go through CameraImpl and a PictureDialog preview before upload, and videos are
 * cached on external storage before playing.
 */
package com.jh.report.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.util.Md5Util;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.report.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.report.adapter.AppearParticulCommercialAdaper;
import com.jh.report.impl.IViewAppearParticularsPresent;
import com.jh.blackbox.impl.ImageFileUpLoadInterface;
import com.jh.report.model.ReportImgDto;
import com.jh.report.model.res.AppearDupAllDataBeanRes;
import com.jh.report.model.res.AppearParticularsBeanRes;
import com.jh.report.model.res.QuestionStatusBeanRes;
import com.jh.report.presents.AppearParticularsPresent;
import com.jh.report.utils.FiveLocationImageUtils;
import com.jh.report.utils.GetLocationUtils;
import com.jh.report.utils.ParamUtils;
import com.jh.report.utils.PatrolUserInfoUtils;
import com.jh.report.utils.MReportPhoneStrUtils;
import com.jh.report.utils.ReportViewUtil;
import com.jh.report.views.CustomCheckView;
import com.jh.report.views.CustomToCheck;
import com.jh.report.views.CustouInvalidView;
import com.jh.report.views.PictureDialog;
import com.jh.util.DensityUtil;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.jhmvp.videorecord.activity.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view, the camera callback, the location callback and the image-upload
 * callback, and handles clicks for the submit, claim, map, description and arrow views.
 */
public class AppearParticularsActivity extends JHFragmentActivity implements IViewAppearParticularsPresent.IParticularsListView, ICameraService, GetLocationUtils.IInspectLocationResultCallBack, ImageFileUpLoadInterface, View.OnClickListener {

    /**
     * Horizontal manager for the store strip; the scroll listener reads its visible range to
     * enable or disable the two arrow images.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Index into mData's operation list of the store shown at the bottom. Strip taps set it,
     * setViewData resets it to 0 when a refresh leaves it past the list end, and
     * getCurrentCacheData uses it to pick the draft.
     */
    private int mCurrentPostion = 0;

    /**
     * Opens the screen in workflow mode. The state goes into the "type" extra, and the address and
     * coordinates become the operation location, so initData registers no location listener when
     * the address is non-empty. contentType is not set and reads as 0.
     */
    public static void startActivity(Context context, int state, String id, String address, String lat, String lon) {
        Intent intent = new Intent(context, AppearParticularsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", state);
        intent.putExtra("locationAddress", address);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lon);
        context.startActivity(intent);
    }

    //详情
    public static void startActivity(Context mContext, String bizId) {
        // contentType 1 makes setViewData show only the details and hide the store strip and every
        // bottom control; no location extras are passed, so initData starts the location listener.
        Intent intent = new Intent(mContext, AppearParticularsActivity.class);
        intent.putExtra("id", bizId);
        intent.putExtra("contentType", 1);
        mContext.startActivity(intent);
    }

    /**
     * Last DataBean shown. Refreshes reuse its operation list, and onClick, the strip callback and
     * getCurrentCacheData all read from it.
     */
    private AppearParticularsBeanRes.DataBean mData;
    /**
     * Store type code of the selected operation, set in setBottomState mode 1 and on strip taps;
     * when non-empty during a refresh, only the server entry with this code replaces its old
     * entry.
     */
    private String currentOpreteId;//当前选的是哪个
    /**
     * 标题
     */
    private TitleBar title_bar_view;
    /**
     * 地图
     */
    private ImageView simple_map;
    /**
     * 大类名
     */
    private TextView text_classify_name;
    /**
     * 事件名
     */
    private TextView text_event_name;
    /**
     * 状态
     */
    private TextView text_state;
    /**
     * bc日期
     */
    private TextView text_appear_date;
    private TextView text_address;
    private RelativeLayout relative_two;
    /**
     * 描述图片
     */
    private ImageView describe_icon;
    /**
     * 描述文字
     */
    private TextView describe_content;
    private View view_line_two;
    /**
     * 负责人
     */
    private TextView text_principal_name;
    /**
     * 任务时限
     */
    private TextView text_task_name;
    /**
     * 事件点位
     */
    private RelativeLayout relative_five;
    private ImageView left_image;
    private ImageView right_image;
    /**
     * 商户列表
     */
    private RecyclerView recycle_tab;
    /**
     * 空状态页面
     */
    private PbStateView view_state;
    private CustomCheckView check_view;
    private CustouInvalidView invalid_view;
    private CustomToCheck to_check_view;
    /**
     * 挂起
     */
    private Button button_invalids;
    private Button button_get;
    private Button button_result;
    private AppearParticulCommercialAdaper commercialAdaper;
    private ScrollView scrol;
    /**
     * Built in initView with the issue id and the app, org and user ids; every data load, status
     * check, upload and submission goes through it.
     */
    private AppearParticularsPresent present;
    private String questionId;

    private ProgressDialog progressDialog;
    private String type;
    /**
     * 1 means read-only details; 0, the default when the extra is missing, enables the workflow
     * controls.
     */
    private int contentType;
    private ImageView describe_video_icon;
    /**
     * 位置信息
     */
    private String operationFixedLatitude;
    /**
     * Coordinates are held as Strings, filled either from the Intent or by the location listener
     * as "" plus the number, and passed on to submission and to the remark screen.
     */
    private String operationFixedLongitude;
    private String operationFixedLocation;
    private String imagePath; //拍照成功后图片的路径
    private com.jh.amapcomponent.mapgroup.utils.GetLocationUtils getLocationUtils;
    /**
     * Entries are created lazily by getCurrentCacheData and never removed here, so a store's
     * photos and description survive switching stores and reloading the issue.
     */
    private HashMap<String, AppearDupAllDataBeanRes> mCacheCheckData;//每个商铺的不同状态和数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appear_particul);
        // initView must run first: it reads the Intent extras and builds present, and initData
        // uses both.
        initView();
        initData();
    }

    private void initData() {
        commercialAdaper = new AppearParticulCommercialAdaper(this);
        layoutManager = new LinearLayoutManager(this);// 创建线性布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_tab.setLayoutManager(layoutManager);//设置布局管理器
        recycle_tab.setAdapter(commercialAdaper);

        // Keeps the two arrow images in step with the strip: each arrow becomes non-clickable with
        // a greyed image when its end of the list is already visible.
        recycle_tab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                //当前展示的
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // The left arrow is enabled only when the first visible item is not index 0; the
                // isClickable checks stop the image being reset on every scroll event.
                if (pastVisiblesItems == 0) {
                    if (left_image.isClickable()) {
                        left_image.setClickable(false);
                        left_image.setImageResource(R.drawable.icon_report_left_unscroll);
                    }
                } else {
                    if (!left_image.isClickable()) {
                        left_image.setClickable(true);
                        left_image.setImageResource(R.drawable.icon_report_left_canscroll);
                    }
                }
                // Example: 5 stores, 3 visible, first visible index 2 gives 3 + 2 = 5 >= 5, so the
                // right arrow is disabled; at index 1, 3 + 1 = 4 < 5 keeps it enabled.
                if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                    if (right_image.isClickable()) {
                        right_image.setClickable(false);
                        right_image.setImageResource(R.drawable.icon_reprot_right_unscroll);
                    }
                } else {
                    if (!right_image.isClickable()) {
                        right_image.setClickable(true);
                        right_image.setImageResource(R.drawable.icon_reprot_right_canscroll);
                    }
                }
            }
        });
        // The check form reports two events: a tap on its text area opens the description editor
        // with the current store's saved text, and a state change enables or disables the submit
        // button.
        to_check_view.setDescribeTextCallBack(new CustomToCheck.DescribeTextCallBack() {
            @Override
            public void onTextCallBack() {
                //点击要填写纯文字
                AppearDupAllDataBeanRes dataFlag = getCurrentCacheData();
                if (dataFlag != null) {
                    InspectionResultDescribeActivity.startActivity(AppearParticularsActivity.this, dataFlag.getDescribe());
                }
            }

            @Override
            public void onStateChange(boolean isClick) {
                //改变最底部状态
                setCheckBtnState(isClick);
            }
        });
        // Location updates start only when the Intent gave no address; each update overwrites all
        // three location fields.
        if (TextUtils.isEmpty(operationFixedLocation)){
            LocationUtils
                    .getInstance()
                    .registerListener(
                            this,
                            new JHLocationListener() {
                                @Override
                                public void onLocationChanged(LocationInfo locationInfo, boolean uploadImmediately) {
                                    // Takes the first entry of the address list, so each update is
                                    // expected to carry at least one address.
                                    operationFixedLocation = locationInfo.getAddresses().get(0);
                                    operationFixedLatitude = "" + locationInfo.getLatitude();
                                    operationFixedLongitude = "" + locationInfo.getLongitude();
                                }

                                @Override
                                public void onError(String errorCode, String errorContent) {

                                }

                                @Override
                                public void onComponentNotExisted() {

                                }
                            });

        }
        // Loads the issue; the presenter answers through setViewData or setNetViewState.
        present.getHttpData(contentType);
    }

    private void initView() {
        Intent intent = getIntent();
        questionId = intent.getStringExtra("id");
        // The int "type" extra is kept as its String form, so a missing extra becomes "0".
        type = String.valueOf(intent.getIntExtra("type", 0));
        contentType = intent.getIntExtra("contentType", 0);
        operationFixedLocation = intent.getStringExtra("locationAddress");
        operationFixedLatitude = intent.getStringExtra("latitude");
        operationFixedLongitude = intent.getStringExtra("longitude");
        present = new AppearParticularsPresent(this, this, questionId, ParamUtils.getAppId(), ParamUtils.getOrgId(), ParamUtils.getUserId());
        title_bar_view = (TitleBar) findViewById(R.id.title_bar_view);
        simple_map = (ImageView) findViewById(R.id.simple_map);
        text_classify_name = (TextView) findViewById(R.id.text_classify_name);
        text_event_name = (TextView) findViewById(R.id.text_event_name);
        text_state = (TextView) findViewById(R.id.text_state);
        text_appear_date = (TextView) findViewById(R.id.text_appear_date);
        text_address = (TextView) findViewById(R.id.text_address);
        relative_two = (RelativeLayout) findViewById(R.id.relative_two);
        describe_icon = (ImageView) findViewById(R.id.describe_icon);
        describe_video_icon = (ImageView) findViewById(R.id.describe_video_icon);
        describe_content = (TextView) findViewById(R.id.describe_content);
        view_line_two = findViewById(R.id.view_line_two);
        text_principal_name = (TextView) findViewById(R.id.text_principal_name);
        text_task_name = (TextView) findViewById(R.id.text_task_name);
        relative_five = (RelativeLayout) findViewById(R.id.relative_five);
        left_image = (ImageView) findViewById(R.id.left_image);
        right_image = (ImageView) findViewById(R.id.right_image);
        recycle_tab = (RecyclerView) findViewById(R.id.recycle_tab);
        view_state = (PbStateView) findViewById(R.id.view_state);
        check_view = (CustomCheckView) findViewById(R.id.check_view);
        invalid_view = (CustouInvalidView) findViewById(R.id.invalid_view);
        to_check_view = (CustomToCheck) findViewById(R.id.to_check_view);
        button_invalids = (Button) findViewById(R.id.button_invalids);
        button_get = (Button) findViewById(R.id.button_get);
        button_get.setOnClickListener(this);
        button_result = (Button) findViewById(R.id.button_result);
        button_result.setOnClickListener(this);
        scrol = (ScrollView) findViewById(R.id.scrol);

        title_bar_view.setTitle("上报详情");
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
        // Hang-up first asks the presenter for the current status with isGiveUp true; showTos then
        // decides whether the remark screen opens.
        button_invalids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                present.getQuStatus(questionId, true);
            }
        });
        simple_map.setOnClickListener(this);
        describe_icon.setOnClickListener(this);
        right_image.setOnClickListener(this);
        left_image.setOnClickListener(this);
    }

    @Override
    public void setNetViewState(boolean isShow, boolean isNet, String erroMessage) {
        // The loading dialog is hidden first, so both the success and the error paths end the
        // spinner.
        disMissProgress();
        if (isShow) {
            view_state.setVisibility(View.VISIBLE);
            scrol.setVisibility(View.GONE);
            button_result.setVisibility(View.GONE);
            // isNet selects the no-network page; otherwise erroMessage becomes the hint on the
            // no-data page.
            if (isNet) {
                view_state.setNoNetWorkShow(true);
            } else {
                view_state.setPlaceHint(erroMessage);
                view_state.setNoDataShow(true);
            }
        } else {
            view_state.setVisibility(View.GONE);
            scrol.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showParticularsProgress() {
        // One dialog is created lazily and reused, and the isShowing check keeps repeated calls
        // from showing it twice.
        if (null == progressDialog) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void setViewData(AppearParticularsBeanRes.DataBean data) {
        TextUtil.setTextViewValue(text_classify_name, data.getClassifyName(), null);
        TextUtil.setTextViewValue(text_appear_date, "上报时间: " + data.getQuestionSubDate(), "暂无数据");
        TextUtil.setTextViewValue(text_address, data.getQuestionFixedLocation(), "暂无数据");
        TextUtil.setTextViewValue(text_event_name, data.getEventName(), "暂无数据");
        TextUtil.setTextViewValue(text_principal_name, data.getChargeName(), "");
        TextUtil.setTextViewValue(text_task_name, data.getQuestionOffDate(), "暂无数据");
        // The thumbnail URL is preferred for the picture; the contentType 1 branch assigns the
        // same value again.
        String describeIcon = data.getQuestionThumbnailIcon();
        if (contentType == 1) {
            describeIcon = data.getQuestionThumbnailIcon();
        }
        String descibeText = data.getQuestionDesc();
        // A question icon ending in .mp4 or .avi is a video: the play overlay is shown and only
        // the thumbnail can fill the picture. For any other icon an empty thumbnail falls back to
        // the full icon URL.
        if (data.getQuestionIcon() != null && (data.getQuestionIcon().endsWith(".mp4") || data.getQuestionIcon().endsWith(".avi"))) {
            describe_video_icon.setVisibility(View.VISIBLE);
        } else {
            describe_video_icon.setVisibility(View.GONE);
            if (TextUtils.isEmpty(describeIcon)) {
                describeIcon = data.getQuestionIcon();
            }
        }
        // The description block is hidden only when both the text and the picture are empty; text
        // without a picture loads the default drawable.
        if (TextUtils.isEmpty(descibeText) && TextUtils.isEmpty(describeIcon)) {
            relative_two.setVisibility(View.GONE);
        } else {
            TextUtil.setTextViewValue(describe_content, descibeText, null);
            if (!TextUtils.isEmpty(describeIcon)) {
                Glide.with(this).load(describeIcon).into(describe_icon);
            } else {
                Glide.with(this).load(R.drawable.icon_reprot_detail_default).into(describe_icon);
            }
        }
        String simpleMap = data.getQuestionLocationIcon();
        // With an empty location icon the map image keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(simpleMap)) {
            Glide.with(this).load(data.getQuestionLocationIcon()).into(simple_map);
        }
        int questionStatus = data.getQuestionStatus();
        text_state.setText(data.getQuestionStatusDesc());
        //当状态为识别的时候，不显示classifyName字段 如果classifyName为空，同样一上不显示
        if (questionStatus != 7 && !TextUtils.isEmpty(data.getClassifyName())) {
            text_classify_name.setVisibility(View.VISIBLE);
        } else {
            text_classify_name.setVisibility(View.GONE);
            // With the category label hidden, the event name gets a 10dp left padding, converted
            // to pixels.
            text_event_name.setPadding(DensityUtil.dip2px(this, 10), 0, 0, 0);
        }

        // Detail mode stores the data and hides the strip and every bottom control, skipping all
        // operation handling.
        if (contentType == 1) {
            mData = data;
            relative_five.setVisibility(View.GONE);
            dismissAllBottomView();
        } else {
            // opracatList holds the fresh server list before the merge below replaces data's list
            // with the previous one.
            List<AppearParticularsBeanRes.OpercationListBean> opracatList = data.getOpercationList();
            //判断是否选中同一个,如果是同一个，则比较
            if (mData != null && !TextUtils.isEmpty(currentOpreteId)) {
                data.setOpercationList(mData.getOpercationList());
                if (opracatList != null && opracatList.size() > 0) {
                    for (AppearParticularsBeanRes.OpercationListBean opercationListCurrrent : opracatList) {
                        String code = opercationListCurrrent.getStoreTypeCode();
                        if (code != null && code.equalsIgnoreCase(currentOpreteId)) {
                            List<AppearParticularsBeanRes.OpercationListBean> lastLast = data.getOpercationList();
                            for (int i = 0; i < lastLast.size(); i++) {
                                AppearParticularsBeanRes.OpercationListBean opercationListBeanLast = lastLast.get(i);
                                // The comparison ignores case and calls getStoreTypeCode on each
                                // old entry without a null check, so every old entry needs a code.
                                if (opercationListBeanLast.getStoreTypeCode().equalsIgnoreCase(currentOpreteId)) {
                                    lastLast.remove(i);
                                    lastLast.add(i, opercationListCurrrent);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            mData = data;
            // From here on the merged list is used.
            opracatList = data.getOpercationList();
            // isContinue decides whether any bottom control is shown; a null or empty list leaves
            // it false.
            boolean isContinue = false;
            if (opracatList != null && opracatList.size() > 0) {
                out:
                for (AppearParticularsBeanRes.OpercationListBean opercationListBean : opracatList) {
                    // For issue statuses 1, 2, 3 and 6 the loop looks for an operation the user
                    // can act on (isCanDo not 0) or one already at status 4. For any other status
                    // the first operation is enough.
                    if (questionStatus == 1 || questionStatus == 2 || questionStatus == 3 || questionStatus == 6) {
                        //判断是否是自己的
                        int flag = opercationListBean.getIsCanDo();
                        if (flag != 0 || (flag == 0 && opercationListBean.getQuestionStatus() == 4)) {
                            isContinue = true;
                            break out;
                        }
                    } else {
                        isContinue = true;
                        break out;
                    }
                }
            }
            //底部按钮处理
            if (!isContinue) {
                dismissAllBottomView();
            } else {
                // Statuses 1 and 6 show the claim and hang-up buttons (mode 4) without the strip;
                // setViewTextState labels these as awaiting claim and overdue unclaimed.
                if (questionStatus == 1 || questionStatus == 6) {
                    relative_five.setVisibility(View.GONE);
                    setBottomState(4, null);
                } else if (questionStatus == 5) {
                    relative_five.setVisibility(View.GONE);
                    if (opracatList != null && opracatList.size() > 0) {
                        setBottomState(3, opracatList.get(0));
                    } else {
                        setBottomState(3, null);
                    }
                } else {
                    // Other statuses show the strip only for two or more stores. The selected
                    // index goes back to 0 when a refresh shortened the list, and that entry is
                    // flagged as clicked so onClick can read its code.
                    if (opracatList != null) {
                        if (opracatList.size() > 1) {
                            relative_five.setVisibility(View.VISIBLE);
                            setMoreCommercial(opracatList);
                            if (mCurrentPostion >= opracatList.size()) {
                                mCurrentPostion = 0;
                            }
                            opracatList.get(mCurrentPostion).setClick(true);
                            setViewOprateState(opracatList.get(mCurrentPostion));
                        } else if (opracatList.size() == 1) {
                            relative_five.setVisibility(View.GONE);
                            opracatList.get(0).setClick(true);
                            setViewOprateState(opracatList.get(0));
                        } else {
                            dismissAllBottomView();
                        }
                    }
                }

            }
        }

    }

    //设置每个item状态改变来处理操作
    private void setViewOprateState(AppearParticularsBeanRes.OpercationListBean opercationListBean) {
        // Chooses the bottom layout for one store. An actionable entry (isCanDo not 0) gets the
        // editable check form (mode 1), and a non-actionable entry at status 4 gets the read-only
        // result (mode 2). A non-actionable entry at any other status leaves the bottom unchanged.
        int eventState = opercationListBean.getQuestionStatus();
        if (opercationListBean.getIsCanDo() == 0) {
            if (eventState == 4) {
                setBottomState(2, opercationListBean);
            }
        } else {
            setBottomState(1, opercationListBean);
        }
    }


    //统一删除底部状态
    private void dismissAllBottomView() {
        // Hides all six bottom views; used in detail mode and whenever no operation qualifies.
        button_invalids.setVisibility(View.GONE);
        button_get.setVisibility(View.GONE);
        button_result.setVisibility(View.GONE);
        check_view.setVisibility(View.GONE);
        invalid_view.setVisibility(View.GONE);
        to_check_view.setVisibility(View.GONE);
    }

    /**
     * Maps statuses 1 through 7 to fixed labels and any other value to empty text; setViewData
     * shows the server's questionStatusDesc instead.
     */
    private void setViewTextState(int questionStatus) {
        if (questionStatus == 1) {
            text_state.setText("待认领");
        } else if (questionStatus == 2) {
            text_state.setText("待检查");
        } else if (questionStatus == 3) {
            text_state.setText("超期未查");
        } else if (questionStatus == 4) {
            text_state.setText("已检查");
        } else if (questionStatus == 5) {
            text_state.setText("已上报");
        } else if (questionStatus == 6) {
            text_state.setText("超期未认领");
        } else if (questionStatus == 7) {
            text_state.setText("待识别");
        } else {
            text_state.setText("");
        }
    }

    /**
     * Four layouts: 1 editable check form with submit button, 2 read-only check result, 3 invalid
     * view, 4 claim and hang-up buttons. Mode 1 dereferences data and so needs a non-null entry;
     * modes 2 and 3 skip filling when data is null.
     */
    private void setBottomState(int status, AppearParticularsBeanRes.OpercationListBean data) {
        switch (status) {
            case 1:
                // Recording the code here makes the merge in a later setViewData keep this store's
                // entry current.
                currentOpreteId = data.getStoreTypeCode();
                button_invalids.setVisibility(View.GONE);
                button_get.setVisibility(View.GONE);
                button_result.setVisibility(View.VISIBLE);
                check_view.setVisibility(View.GONE);
                invalid_view.setVisibility(View.GONE);
                to_check_view.setVisibility(View.VISIBLE);
                // The photo callback is replaced each time mode 1 is shown. A tap does nothing
                // until a location address is known, because the text lines passed to the camera
                // end with that address.
                to_check_view.setPictureClickCallBack(new CustomToCheck.PictureClickCallBack() {
                    @Override
                    public void takePhotoBack() {
                        if (!TextUtils.isEmpty(operationFixedLocation)){
                            // getCameraImpl registers the camera on first use, with this activity
                            // as its callback; cameraImpl stays null if registration threw.
                            getCameraImpl();
                            if (cameraImpl != null) {
                                cameraImpl.photographByNewInterfaceFaceRecognition(2,
                                        new String[]{"" + MReportPhoneStrUtils.getNowDate(), ContextDTO.getUserName(), "拍抢干",
                                                PatrolUserInfoUtils.getInstance().getUserName(),
                                                "" + operationFixedLocation}, "");
                            } else {
                                BaseToast.getInstance(AppearParticularsActivity.this, "定位失败，请检查定位权限").show();
                            }
                        }
                    }
                });
                //填充改item下已经存好的数据
                AppearDupAllDataBeanRes flagObj = getCurrentCacheData();
                if (flagObj != null) {
                    to_check_view.setAllData(flagObj);
                }
                break;
            case 2:
                button_invalids.setVisibility(View.GONE);
                button_get.setVisibility(View.GONE);
                button_result.setVisibility(View.GONE);
                check_view.setVisibility(View.VISIBLE);
                invalid_view.setVisibility(View.GONE);
                to_check_view.setVisibility(View.GONE);
                if (data != null) {
                    check_view.setCheckData(data);
                }
                break;
            case 3:
                button_invalids.setVisibility(View.GONE);
                button_get.setVisibility(View.GONE);
                button_result.setVisibility(View.GONE);
                check_view.setVisibility(View.GONE);
                invalid_view.setVisibility(View.VISIBLE);
                to_check_view.setVisibility(View.GONE);
                if (data != null) {
                    invalid_view.setInvalideData(data);
                }
                break;
            case 4:
                button_invalids.setVisibility(View.VISIBLE);
                button_get.setVisibility(View.VISIBLE);
                button_result.setVisibility(View.GONE);
                check_view.setVisibility(View.GONE);
                invalid_view.setVisibility(View.GONE);
                to_check_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Gives the adapter the list and a tap callback. The callback indexes mData's list rather than
     * the list passed in, and its bounds check ignores taps past the end.
     */
    private void setMoreCommercial(List<AppearParticularsBeanRes.OpercationListBean> opercationList) {
        commercialAdaper.setData(opercationList);
        commercialAdaper.setTextClickCallBack(new AppearParticulCommercialAdaper.TextClickCallBack() {
            @Override
            public void textToCheck(int i) {
                // mCurrentPostion is stored before the bounds check, so getCurrentCacheData and
                // the next setViewData use the tapped index.
                mCurrentPostion = i;
                if (mData != null && i < mData.getOpercationList().size()) {
                    List<AppearParticularsBeanRes.OpercationListBean> data = mData.getOpercationList();
                    AppearParticularsBeanRes.OpercationListBean flag = data.get(i);
                    currentOpreteId = flag.getStoreTypeCode();
                    setViewOprateState(flag);
                }
            }
        });
    }

    @Override
    public void disMissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showTos(QuestionStatusBeanRes beanRes, boolean isGiveUp) {
        // Result codes 2, 4 and 5 end the flow: the server's message is shown, and its OK button
        // closes the screen. Any other code continues: hang-up (isGiveUp true) opens the remark
        // screen with the issue id and location, and claim calls submiteCheckState.
        int data = beanRes.getData();
        if (data == 2 || data == 4 || data == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(beanRes.getExceptionMsg());
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    AppearParticularsActivity.this.finish();
                }
            });
            builder.show();
        } else {
            //具体业务
            if (isGiveUp) {
                DisposeRemarkActivity.startActivity(AppearParticularsActivity.this, questionId, operationFixedLocation, operationFixedLongitude, operationFixedLatitude);
            } else {
                present.submiteCheckState();
            }
        }
    }

    @Override
    public ViewGroup getRootView() {
        // Returns null as the root view to the camera service.
        return null;
    }

    @Override
    public void setPhotograph(Bitmap bitmap, String filePath, Object flag) {
        if (this != null && bitmap != null) {
            // The saved path is kept in imagePath, which the upload callback reads later; a retake
            // overwrites it before any upload.
            imagePath = ReportViewUtil.saveBitmap(this, bitmap);
            // Hands the saved path, this activity as image-upload callback and the camera's flag
            // to FiveLocationImageUtils.
            new FiveLocationImageUtils(this, imagePath, this, flag);
            PictureDialog pictureDialog = new PictureDialog(this);
            pictureDialog.showDialg(bitmap);
            pictureDialog.setDialogCallBack(new PictureDialog.DialogCallBack() {
                @Override
                public void leftCallback() {
                    // Leaving the preview closes both the dialog and the whole screen.
                    if (pictureDialog != null && pictureDialog.isShowing()) {
                        pictureDialog.dismiss();
                    }
                    AppearParticularsActivity.this.finish();
                }

                @Override
                public void rephotoCallBack() {
                    //调用摄像头
                    pictureDialog.dismiss();
                    getCameraImpl();
                    if (cameraImpl != null) {
                        // A retake reuses the same camera registration but builds the text lines
                        // from the login service's account and nickname.
                        cameraImpl.photographByNewInterfaceFaceRecognition(2,
                                new String[]{"" + MReportPhoneStrUtils.getNowDate(), ILoginService.getIntance().getAccount(), "拍抢干",
                                        ILoginService.getIntance().getLoginNickName(), operationFixedLocation}, "");
                    }
                }

                @Override
                public void upLoadCallBack() {
                    pictureDialog.dismiss();
                    // The photo is first added to the current store's draft so the form shows it,
                    // and only then sent to the presenter for upload.
                    ReportImgDto dto = new ReportImgDto();
                    dto.setLocalPath(imagePath);
                    initImg(dto);
                    present.upLoadHttp(dto);
                }
            });
        }
    }

    private void initImg(ReportImgDto modelNew) {
        // New photos go in before the last entry, the add tile, and the list is trimmed when it
        // reaches 10. Example: 8 photos plus the tile (9 entries), inserting at index 8 gives 10,
        // and removing index 9 drops the tile, leaving 9 photos.
        AppearDupAllDataBeanRes dataFlag = getCurrentCacheData();
        if (dataFlag != null) {
            List<ReportImgDto> reportImgDtoList = dataFlag.getReportImgDtoList();
            if (modelNew != null) {
                reportImgDtoList.add(reportImgDtoList.size() - 1, modelNew);
            }
            if (reportImgDtoList.size() == 10) {
                reportImgDtoList.remove(9);
            }
            to_check_view.setImageData(reportImgDtoList);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the camera singleton and the location distance listener when the screen is
        // destroyed.
        super.onDestroy();
        CameraImpl.newInstance().unregister();
        LocationUtils.getInstance().unregisterDistanceListener();
    }

    @Override
    public void setWatermark(Bitmap bitmap, String filePath) {

    }

    @Override
    public void success(String address, LocationInfo location) {
        if (!TextUtils.isEmpty(address)) {
        }

    }

    @Override
    public void fail() {
        // A failed location lookup only shows a short toast; the stored location fields are left
        // as they are.
        showMessage(this, "定位失败");
    }

    public void showMessage(Context context, String msg) {
        if (context != null) {
            // Uses the application context for the toast and does nothing for a null context.
            BaseToastV.getInstance(context.getApplicationContext()).showToastShort(msg);
        }
    }

    @Override
    public void timeOut() {

    }

    /**
     * Registered lazily by getCameraImpl; stays null while registration keeps failing, and callers
     * check for that.
     */
    CameraImpl cameraImpl = null;

    private CameraImpl getCameraImpl() {
        // Registers once with this activity as both context and callback. A failure is logged and
        // leaves the field null, so the next call tries again.
        if (cameraImpl == null) {
            try {
                cameraImpl = CameraImpl.newInstance().register(this, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.cameraImpl;
    }

    @Override
    public void upLoadSuccess(String imgageUrl, Object flag) {

    }

    @Override
    public void upLoadFaild(Object flag) {

    }


    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 230 with result 235 carries an edited description, which is stored in the
        // current store's draft and shown in the form; request 100 with result 200 reloads the
        // issue.
        if (requestCode == 230 && resultCode == 235) {
            String describe = data.getStringExtra("describe");
            AppearDupAllDataBeanRes dataFlag = getCurrentCacheData();
            if (dataFlag != null) {
                dataFlag.setDescribe(describe);
                if (dataFlag != null) {
                    to_check_view.setTextData(describe);
                }
            }
        } else if (requestCode == 100 && resultCode == 200) {
            present.getHttpData(contentType);
        }

    }

    @Override
    public void onClick(View v) {
        // Submission takes the code from the operation flagged as clicked, and the images and
        // description from the draft of the store at mCurrentPostion.
        if (v.getId() == R.id.button_result) {
            //检查完成提交
            if (mData != null) {
                List<AppearParticularsBeanRes.OpercationListBean> obj = mData.getOpercationList();
                String code = "";
                // If no entry is flagged the code stays empty; when several are flagged, the last
                // one wins.
                for (AppearParticularsBeanRes.OpercationListBean data : obj) {
                    if (data.isClick()) {
                        code = data.getStoreTypeCode();
                    }
                }
                AppearDupAllDataBeanRes dataFlag = getCurrentCacheData();
                if (dataFlag != null) {
                    present.gotoCheckAndSubmitResult(dataFlag.getReportImgDtoList(), dataFlag.getDescribe(), code, operationFixedLocation, operationFixedLatitude, operationFixedLongitude);
                }
            }
        } else if (v.getId() == R.id.button_get) {
            //认领
            present.getQuStatus(questionId, false);
        } else if (v.getId() == R.id.simple_map) {
            // The map opens in the image browser only when a location icon URL exists.
            if (mData != null && !TextUtils.isEmpty(mData.getQuestionLocationIcon())) {
                ArrayList<String> list = new ArrayList<>();
                list.add(mData.getQuestionLocationIcon());
                BrowseImgActivity.toStartAcitivity(this, 0, list);
            }
        } else if (v.getId() == R.id.describe_icon) {
            // A .mp4 or .avi URL goes to download or play. Anything else opens the image browser.
            if (mData != null && !TextUtils.isEmpty(mData.getQuestionIcon())) {
                String questionIcon = mData.getQuestionIcon();
                if (questionIcon.endsWith(".mp4") || questionIcon.endsWith(".avi")) {
                    //实现视频加载
                    stratDownLoadVideo(questionIcon);
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(questionIcon);
                    BrowseImgActivity.toStartAcitivity(this, 0, list);
                }
            }
        } else if (v.getId() == R.id.right_image) {
            //滚动到最右边
            if (recycle_tab != null) {
                // Scrolls to the last entry of mData's operation list.
                recycle_tab.scrollToPosition(mData.getOpercationList().size() - 1);
            }

        } else if (v.getId() == R.id.left_image) {
            if (recycle_tab != null) {
                // Scrolls back to the first store.
                recycle_tab.scrollToPosition(0);
            }

        }
    }

    private void stratDownLoadVideo(String videoUrl) {
        // The local name is the MD5 of the URL. The "_b" suffix is added only after a finished
        // download, so a file with it is complete and plays at once.
        String loacalUrl = getLoacalPath(videoUrl);
        File file = new File(loacalUrl + "_b");
        if (file.exists()) {
            startVideoFromPublish(loacalUrl + "_b");
        } else {
            // While a task for this URL is running, only the toast appears; otherwise the download
            // starts too. Nothing plays when it finishes, so playback needs another tap.
            if (DownloadService.getInstance().hasTask(videoUrl, loacalUrl)) {
                BaseToastV.getInstance(this).showToastShort("正在缓存视频");
            } else {
                BaseToastV.getInstance(this).showToastShort("正在缓存视频");
                DownloadService.getInstance().executeDownloadTask(videoUrl, loacalUrl, filePreviewDownLoadListener);
            }
        }
    }

    public void startVideoFromPublish(String path) {
        VideoPlayActivity.startPlayerActivityByMyAdd(this, path, false);
    }

    private String getLoacalPath(String url) {
        String name = Md5Util.getMD5Str(url);
        String loacalUrl = "";
        // With external storage mounted, the file goes in a jhAttach folder at its root, which is
        // created if missing; otherwise the prefix stays empty and the bare hash is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 判断sdcard是否挂载
            loacalUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhAttach/";
            File file = new File(loacalUrl);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        return loacalUrl + name;
    }

    /**
     * Only success does anything: it renames the saved file by appending "_b", which
     * stratDownLoadVideo treats as a finished download.
     */
    DownloadListener filePreviewDownLoadListener = new DownloadListener() {
        @Override
        public void setDownAllSize(float downLoadAllSize) {

        }

        @Override
        public void setDownloadedSize(float downloadedSize) {

        }

        @Override
        public void success(String srcUrl, String saveLocation) {
            renameFile(saveLocation, saveLocation + "_b");
        }

        @Override
        public void failed(String srcUrl, Exception e) {

        }
    };

    private void renameFile(String oldPath, String newPath) {
        // Does nothing when either path is empty.
        if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)) {
            File file = new File(oldPath);
            file.renameTo(new File(newPath));
        }
    }

    private AppearDupAllDataBeanRes getCurrentCacheData() {
        // Returns the draft for the store at mCurrentPostion, or null when mData is unset or the
        // index is past the list end. Drafts are keyed by store type code and created on first
        // request, and the map itself is created lazily.
        AppearParticularsBeanRes.OpercationListBean flag = null;
        if (mData != null && mCurrentPostion < mData.getOpercationList().size()) {
            List<AppearParticularsBeanRes.OpercationListBean> list = mData.getOpercationList();
            flag = list.get(mCurrentPostion);
        }
        if (flag == null) return null;
        AppearDupAllDataBeanRes obj = null;
        //判断是否已存在该数据
        if (mCacheCheckData != null) {
            obj = mCacheCheckData.get(flag.getStoreTypeCode());
            if (obj == null) {
                obj = new AppearDupAllDataBeanRes();
                mCacheCheckData.put(flag.getStoreTypeCode(), obj);
            }
        } else {
            mCacheCheckData = new HashMap<>();
            obj = new AppearDupAllDataBeanRes();
            mCacheCheckData.put(flag.getStoreTypeCode(), obj);
        }
        List<ReportImgDto> reportImgDtoList = obj.getReportImgDtoList();
        if (reportImgDtoList == null) {
            reportImgDtoList = new ArrayList<ReportImgDto>();
        }
        // An empty image list gets one entry flagged as add; initImg always inserts new photos in
        // front of the last entry.
        if (reportImgDtoList.size() == 0) {
            ReportImgDto modelImage = new ReportImgDto();
            modelImage.setAdd(true);
            reportImgDtoList.add(modelImage);
        }
        return obj;
    }


    public void showCheck(AppearParticularsBeanRes.DataBean particularData) {
        // Reloads the issue with the current contentType; the passed data is not read.
        present.getHttpData(contentType);
    }

    public void showToCheck(AppearParticularsBeanRes.DataBean particularData) {
        present.getHttpData(contentType);
    }


    public void setCheckBtnState(boolean isClick) {
        // Submit is enabled with the first colour, or disabled with the second, to match isClick
        // from the check form.
        if (isClick) {
            button_result.setBackgroundColor(Color.parseColor("#FF2CD773"));
            button_result.setClickable(true);
        } else {
            button_result.setBackgroundColor(Color.parseColor("#FFD8D8D8"));
            button_result.setClickable(false);
        }
    }

}
