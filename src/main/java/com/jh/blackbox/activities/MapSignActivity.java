/*
 * Map screen where a logged-in user checks in. It shows work locations as markers and circles,
 * takes a camera capture whose preview submits itself after a five-second countdown, and records
 * audio that is handed to an upload component; successful uploads are then submitted through
 * MapSignPersenter. Setup waits for login: initEvent builds the map fragment, and its onInitFinish
 * starts the presenter loads whose results come back through the public setters here. The camera
 * flow is gated by shared flags: isInfoSuccess, isGetInfoEvent, isFristLocation and isSubmit.
 * addressList keeps marker order so a marker position can be mapped back to its entry.
 */
package com.jh.blackbox.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.amapcomponent.mapgroup.impl.MapViewImpl;
import com.jh.app.util.BaseToast;
import com.jh.blackbox.R;
import com.jh.blackbox.adapter.ListActionAdapter;
import com.jh.blackbox.model.SoundRecordingLocation;
import com.jh.blackbox.model.StartSoundRecordingEvent;
import com.jh.blackbox.persenter.MapSignPersenter;
import com.jh.blackbox.resp.ResMapData;
import com.jh.blackbox.util.BlackBoxAnimationUtil;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.util.PermisstionUtil;
import com.jh.blackbox.views.DialView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.dto.OnSuccessUploadEvent;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.ICustomRecordListView;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.location.LocationService;
import com.jh.mypersonalpagerinterface.entry.MyPagerConstants;
import com.jh.mypersonalpagerinterface.interfaces.IGotoMyPersonalPager;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.utils.ViewUtils;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SonMenuItem;
import com.jh.util.GsonUtil;
import com.jinher.audiorecordinterface.constants.MVPAudioRecordConstants;
import com.jinher.audiorecordinterface.entity.RecordAudioData;
import com.jinher.audiorecordinterface.interfaces.IRecordBottomView;
import com.jinher.audiorecordinterface.interfaces.RecordResultCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MapSignActivity extends JHFragmentActivity implements View.OnClickListener,  LoginCallback {
    /**
     * Gives other code the preview ImageView that showImgDialog and showImgDialogUrl fill.
     */
    public View getImageView() {
        return imageView;
    }

    /**
     * Stays null until initEvent runs after login, which is why onResume checks it.
     */
    private PublicMapFragment mapFragment;
    private ImageView btn_map_audio,btn_map_upload;
    private DialView timerView;
    private View relativeDialog;
    private TextView btnRestart,btnSure;
    private ImageView imageView;
    private RelativeLayout map_sign;
    /**
     * Opens this screen with an action-list id; an empty id is first looked up from the
     * personal-pager component's menu item, if that component is present.
     */
    public static void startActivity(Context context,String layoutTwo) {
        if(TextUtils.isEmpty(layoutTwo)){
            IGotoMyPersonalPager iGotoMyPersonalPager = (IGotoMyPersonalPager)
                    ImplerControl.getInstance().getImpl(MyPagerConstants.COMPONENTNAME,
                            "IGotoMyPersonalPager", null);
            if(iGotoMyPersonalPager != null){
                SonMenuItem pagerItem = iGotoMyPersonalPager.getPagerItemObject(context,"JH_BlcackBox");
                if(pagerItem != null){
                    String event = pagerItem.getEvent();
                    // The menu event must have the form "JhItemId:<id>". For "JhItemId:42" the
                    // split gives ["", "42"], so the id is "42". Any other shape leaves layoutTwo
                    // empty, and initEvent then skips loading the action list.
                    if(!TextUtils.isEmpty(event) && event.startsWith("JhItemId:")){
                        String[] parts = event.split("JhItemId:");
                        if(parts.length == 2){
                            layoutTwo = parts[1].trim();
                        }
                    }
                }
            }
        }
        Intent intent = new Intent(context, MapSignActivity.class);
        intent.putExtra("layoutTwo",layoutTwo);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The location permission is re-checked on every resume, so a permission granted in
        // settings while away takes effect.
        if(mapFragment != null){
            mapFragment.checkLoactionPermission(null);
        }
        // isOnPause is only set in onPause, so the first resume after onCreate skips this refresh;
        // there the initial getUserInfo call comes from onInitFinish instead.
        if(isOnPause){
            isOnPause = false;
           persenter.getUserInfo(false,true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_map_sign);
        // The callback is registered before LoginActivity may start, so its result reaches login,
        // logout or loginCancel. It is removed in onDestroy.
        LoginReceiver.registerCallBack(this, this);
        persenter = new MapSignPersenter(this);
        // Read before initEvent, which decides from it whether to load the right-hand action list.
        layoutTwo = getIntent().getStringExtra("layoutTwo");
        EventControler.getDefault().register(this);
        InitView();
        // When the user is logged out, initEvent and the pending-upload pass wait for login(userId,
        // false). Until then the map fragment and click listeners do not exist.
        if (!ILoginService.getIntance().isUserLogin()) {
            LoginActivity.startLogin(this);
        } else {
            initEvent();
            upSoundReconds(null);
        }
    }

    /**
     * Created on the main thread, so every runnable posted through it (map re-centring, camera
     * start, countdown ticks) runs on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Wires clicks and builds the map. It is reached from onCreate or from login, and each call
     * adds a new PublicMapFragment to fragment_frame.
     */
    private void initEvent() {
        findViewById(R.id.btn_map_back).setOnClickListener(this);
        findViewById(R.id.btn_map_menu).setOnClickListener(this);
        findViewById(R.id.btn_icon_location).setOnClickListener(this);
        if(!TextUtils.isEmpty(layoutTwo)){
            persenter.getRigthActionData(layoutTwo);
        }
        btn_map_audio.setOnClickListener(this);
        btn_map_upload.setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Data loads wait for the map to finish initialising, because their results draw markers
        // and circles onto it.
        mapFragment =new PublicMapFragment(new PublicMapFragment.MapListner() {
            @Override
            public void onInitFinish() {
                mapFragment.initLocation();
                persenter.getUserInfo(false, false);
                persenter.getMapSelfData();
                persenter.getMapData();
            }
        });
        fragmentManager.beginTransaction().add(R.id.fragment_frame, mapFragment).commit();
        mapFragment.setMapSelfLocation();
        mapFragment.setMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(final Location location) {
                // Only the first fix after start, or after the location button resets the flag,
                // re-centres the map and stores the position; later fixes are ignored. Clearing
                // the flag also unblocks goToCamera.
                if (isFristLocation) {
                    isFristLocation = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The 200 ms delay lets the map settle before moving the camera to the
                            // fix with the value 250.
                            mapFragment.setMapChange(new LatLng(location.getLatitude(), location.getLongitude()), 250);
                        }
                    },200);

                    selfLatLng = new LocationService.LatLng(location.getLatitude(), location.getLongitude());
                    persenter.setLocation(selfLatLng);
                    mapFragment.getAddress(selfLatLng, MapSignActivity.this, new PublicMapFragment.OnAddress() {
                        @Override
                        public void onState(boolean isAdress, String fomatted_address) {
                            // A failed lookup stores an empty address, which btn_restart treats as
                            // still locating.
                            persenter.setAddress(isAdress ? fomatted_address : "");
                        }
                    });
                }
            }
        });
        mapFragment.getMapIconView(new MapViewImpl.GetViewCallBack() {
            @Override
            public View getClickView(boolean isInfowindow, int postion) {
                // postion indexes addressList directly. This holds because
                // setMapWorkLocationDataThis builds the marker list from addressList in the same
                // order.
                View view = null;
                if(addressList != null){
                    Log.e("mapsign_dev","getMapIconView--"+postion);
                    ResMapData.AddressList model = addressList.get(postion);
                    view = LayoutInflater.from(MapSignActivity.this).inflate(R.layout.layout_box_marker_view, null);
                    TextView title = (TextView) view.findViewById(R.id.tv_store_name);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_marker);
                    // The user's own mark gets no title and the location icon; other marks show
                    // their name, or the fixed fallback text when the name is empty.
                    if (model.isSelfMark) {
                        title.setText("");
                        imageView.setImageResource(R.drawable.icon_box_event_location);
                    } else {
                        TextUtil.setTextViewValue(title,model.getName(),"示例公司");
                    }
                }
                return view;
            }

            @Override
            public void onClick(int postion) {
                // Only a tap on the user's own mark opens the work menu; taps on other markers do
                // nothing.
                ResMapData.AddressList model = addressList.get(postion);
                if(model != null && model.isSelfMark){
                    WorkMenuActivity.startActivity(MapSignActivity.this);
                }
            }

            @Override
            public void onPersonClick(String id) {

            }
        },false);
        // The dial's centre tap starts the camera flow, its small circle opens the work menu, and
        // a long press on the centre starts audio recording.
        timerView.setCentClick(new DialView.OnCircleClickListener() {
            @Override
            public void onCenterClick(View view) {
                goToCamera();
            }

            @Override
            public void onSmallClick() {
                WorkMenuActivity.startActivity(MapSignActivity.this);
            }

            @Override
            public void onCenterLongClick() {
                startSoundRecording();
            }
        });
    }

    /**
     * Runs before the login check, so timerView and the other views exist even if setup never
     * completes; onDestroy depends on timerView.
     */
    private void InitView() {
        mListAction = (ListView)findViewById(R.id.list_action);
        timerView = (DialView) findViewById(R.id.dialview);
        relativeDialog=findViewById(R.id.rly_dialog);
        btnRestart=(TextView) findViewById(R.id.btn_restart);
        btnRestart.setOnClickListener(this);
        btnSure=(TextView)findViewById(R.id.btn_sure);
        map_sign = (RelativeLayout) findViewById(R.id.map_sign);
        btnSure.setOnClickListener(this);
        imageView=(ImageView)findViewById(R.id.image);
        btn_map_audio = (ImageView) findViewById(R.id.btn_map_audio);
        btn_map_upload = (ImageView) findViewById(R.id.btn_map_upload);
        setViewShape(mListAction);
    }

    public ViewGroup getRootView(){
        return map_sign;
    }


    /**
     * Gives the view a white background and a translucent shadow, with sizes converted from dp to
     * pixels for the screen density.
     */
    public void setViewShape(View view) {
        ViewUtils.setShadowDrawable(view, Color.parseColor("#FFFFFF"), TextUtil.dp2px(this,4),
                Color.parseColor("#24000000"), TextUtil.dp2px(this,1.5f),0, TextUtil.dp2px(this,1));
    }
    private ListView mListAction;
    private ListActionAdapter mActionAdapter;
    /**
     * popupItems is only kept as popup data. shownItems is what the list shows. The adapter is
     * created once and then refilled.
     */
    public void setActionListData(List<JHMenuItem> popupItems, List<JHMenuItem> shownItems,boolean isShow) {
        this.mRightActionPopupDatas = popupItems;
        setViewState(mListAction,isShow);
        // The adapter is bound to mListAction on the first call only; later calls just swap its
        // data.
        if (mActionAdapter == null) {
            mActionAdapter = new ListActionAdapter(this, shownItems,mListAction);
            mListAction.setAdapter(mActionAdapter);
        } else {
            mActionAdapter.setData(shownItems);
        }
    }
    /**
     * Only switches between GONE and VISIBLE. A view that is INVISIBLE is left as it is in either
     * case.
     */
    public void setViewState(View view,boolean isShow){
        if(view != null){
            if(isShow){
                if(view.getVisibility() == View.GONE){
                    view.setVisibility(View.VISIBLE);
                }
            }else{
                if(view.getVisibility() == View.VISIBLE){
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
    private List<JHMenuItem> mRightActionPopupDatas;
    @Override
    public void logout(String userId) {
        if (MapSignActivity.this != null && !MapSignActivity.this.isFinishing()) {
            MapSignActivity.this.finish();
        }
    }
    @Override
    public void login(String userId, boolean changed) {
        // When changed is false and the activity is still alive, setup runs as onCreate would for a
        // logged-in user. Otherwise the screen closes.
        if(!changed){
            if (MapSignActivity.this != null && !MapSignActivity.this.isFinishing()) {
                initEvent();
                upSoundReconds(null);
            }else{
                if (MapSignActivity.this != null && !MapSignActivity.this.isFinishing()) {
                    MapSignActivity.this.finish();
                }
            }
        }else{
            if (MapSignActivity.this != null && !MapSignActivity.this.isFinishing()) {
                MapSignActivity.this.finish();
            }
        }
    }
    @Override
    public void loginCancel() {
        if (MapSignActivity.this != null && !MapSignActivity.this.isFinishing()) {
            MapSignActivity.this.finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
        LoginReceiver.unregisterCallBack(this, this);
        persenter.recycleBitmap();
        timerView.endTime();
        isSubmit = true;
    }

    private MapSignPersenter persenter;
    private LocationService.LatLng selfLatLng;
    private boolean isOnPause =false;
    /**
     * 是否第一次定位
     */
    private boolean isFristLocation = true;
    /**
     * Set when goToCamera had to request user info first, so onInfoSuccess resumes the camera flow
     * instead of checking isShow.
     */
    private boolean isGetInfoEvent = false;
    private String layoutTwo;
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_map_back) {
            finish();
        } else if (view.getId() == R.id.btn_map_menu) {
            toWorkMenuActivity();
        } else if (view.getId() == R.id.btn_icon_location) {
            // Does not move the map itself; the next location change does, because the first-fix
            // flag is set again.
            isFristLocation = true;
        } else if (view.getId() == R.id.btn_restart) {
            // Retaking needs a resolved address; until the geocoder answers, the user only gets a
            // locating toast.
            if(!TextUtils.isEmpty(persenter.getAddress())){
                goToCamera();
            }else{
                BaseToast.getInstance(MapSignActivity.this,"定位中...").show();
            }
        } else if (view.getId() == R.id.btn_sure) {
            gotoSubmit();
        }else if(view.getId() == R.id.btn_map_audio){
            startSoundRecording();
        } else if(view.getId() == R.id.btn_map_upload){
            startToOpenUploadList();
        }
    }

    /**
     * Reached from the audio button, the dial's long press and StartSoundRecordingEvent; without
     * record permission it only shows a toast.
     */
    public void startSoundRecording() {
        if (PermisstionUtil.hasRecordPermission())
        {
            startToSoundRecording();
        }else{
            BaseToast.getInstance(MapSignActivity.this,"没有录音权限").show();
        }
    }

    private void startToSoundRecording() {
        // The recording UI is a separate component looked up by name at call time; when it is not
        // present, a toast is shown instead.
        IRecordBottomView iRecordBottomView = (IRecordBottomView) ImplerControl.getInstance().
                getImpl(MVPAudioRecordConstants.MVPAudioRecord, "IRecordBottomView", null);
        if (iRecordBottomView != null) {
            iRecordBottomView.showRecordBottom(this,new RecordResultCallBack() {
                @Override
                public void onResultCallBack(boolean recorded, String json) {
                    if(recorded){
                        // The recorder returns its result as JSON, and only a finished recording
                        // is queued for upload.
                        RecordAudioData recordAudioData = GsonUtil.fromJson(json, RecordAudioData.class);
                        addSoundToUp(recordAudioData);
                        BaseToast.getInstance(MapSignActivity.this,"已提交上传").show();
                    }
                }
            });
        }else{
            BaseToast.getInstance(this,"未集成相关组件").show();
        }
    }

    /**
     * Turns a recording into an upload task. When the upload component is missing, the recording
     * is not queued.
     */
    private void addSoundToUp(RecordAudioData recordAudioData) {
        ICustomRecordListView iCustomRecordListView = (ICustomRecordListView) ImplerControl.getInstance().
                getImpl("upload", "ICustomRecordListView", null);
        if (iCustomRecordListView != null) {
            if(recordAudioData != null){
                UploadFileInfo uploadFileInfo=new UploadFileInfo();
                uploadFileInfo.setFileLocalPath(recordAudioData.getRecordPath());
                uploadFileInfo.setFileNetUrl(HttpUtils.getBlackBoxServiceNetUrl());
                // The duration is shown as HH:MM:SS through getTimeStr.
                uploadFileInfo.setFileTime(getTimeStr(recordAudioData.getRecordDuration()));
                // The file name is the text between the last "/" and the last "." of the path, so
                // "/sdcard/rec/a1.amr" becomes "a1".
                uploadFileInfo.setFileName(recordAudioData.getRecordPath().substring(recordAudioData.
                        getRecordPath().lastIndexOf("/")+1,recordAudioData.getRecordPath().lastIndexOf(".")));
                // Longitude and latitude become strings, or empty strings when the presenter has
                // no position. The duration is sent in whole seconds, so 65400 ms becomes "65".
                SoundRecordingLocation soundRecordingLocation = new SoundRecordingLocation(persenter.getAddress(),
                        persenter.getLatLng() != null ? persenter.getLatLng().longitude + "" : "",
                        persenter.getLatLng() != null ? persenter.getLatLng().latitude + "" : "",
                        "",
                        "",
                        (recordAudioData.getRecordDuration()/1000)+"",
                        "2");
                soundRecordingLocation.setAttTime(recordAudioData.getAttTime());
                try {
                    // The location record travels with the task as its JSON flag and is read back
                    // in upSoundReconds after the upload succeeds. If serialisation fails, the
                    // task is still queued.
                    uploadFileInfo.setFlag(GsonUtil.format(soundRecordingLocation));
                }catch (GsonUtil.JSONException e){
                    e.printStackTrace();
                }
                iCustomRecordListView.addUpLoadTask(uploadFileInfo);
            }
        }else{
            BaseToast.getInstance(this,"未集成相关组件").show();
        }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds. For example, 3725000 gives
     * hour 1, minute (3725000-3600000)/60000 = 2 and second (125000-120000)/1000 = 5, so
     * "01:02:05". Hours of 100 or more print with three digits.
     */
    private String getTimeStr(long time){
        long hour = time/3600000;
        long minute = (time-hour*3600000)/60000;
        long second = (time-hour*3600000-minute*60000)/1000;
        StringBuffer strBuffer=new StringBuffer();
        strBuffer.append(hour >= 10 ? hour : "0" + hour).
                append(":" + (minute >= 10 ? minute : "0" + minute)).
                append(  ":" + (second >= 10 ? second : "0" + second));
        return strBuffer.toString();
    }

    private void startToOpenUploadList() {
        Intent it = new Intent(this,RecordUpLoadListActivity.class);
        startActivity(it);
    }

    /**
     * Delivered through EventControler, registered in onCreate. Each upload success runs the
     * submission pass again.
     */
    public  synchronized void onEventMainThread(OnSuccessUploadEvent event) {
        upSoundReconds(event);
    }

    public  synchronized void onEventMainThread(StartSoundRecordingEvent event) {
        startSoundRecording();
    }

    /**
     * When the component reports any successful uploads, each one with a flag is submitted and the
     * event is ignored; only when that list is empty is the event's own file used. Exceptions are
     * caught per file, so one bad flag does not stop the others. A call with null submits uploads
     * that finished before this screen opened.
     */
    public synchronized void upSoundReconds(OnSuccessUploadEvent event) {
        ICustomRecordListView iCustomRecordListView = (ICustomRecordListView) ImplerControl.getInstance().
                getImpl("upload", "ICustomRecordListView", null);
        if (iCustomRecordListView != null) {
            List<UploadFileInfo> list = iCustomRecordListView.getSuccessUpload();
            if(list != null && list.size() > 0){
                for (UploadFileInfo uploadFileInfo: list) {
                    SoundRecordingLocation soundRecordingLocation = null;
                    try {
                        if(!TextUtils.isEmpty(uploadFileInfo.getFlag())){
                            soundRecordingLocation = GsonUtil.fromJson(uploadFileInfo.getFlag(), SoundRecordingLocation.class);
                            if(soundRecordingLocation != null){
                                // The document URL is the service head URL followed by the
                                // upload's download path.
                                soundRecordingLocation.setDocUrl(HttpUtils.getBlackBoxServiceNetHeadUrl()+uploadFileInfo.getDownLoadUrl());
                                persenter.submitSoundFile(soundRecordingLocation,iCustomRecordListView,uploadFileInfo.getFileLocalPath());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }else{
                try {
                    // A null getInfo on the event throws inside the try and is only logged.
                    if(event != null && !TextUtils.isEmpty(event.getInfo().getFlag())){
                        SoundRecordingLocation soundRecordingLocation = GsonUtil.fromJson(event.getInfo().getFlag(), SoundRecordingLocation.class);
                        if(soundRecordingLocation != null){
                            soundRecordingLocation.setDocUrl(HttpUtils.getBlackBoxServiceNetHeadUrl()+event.getInfo().getDownLoadUrl());
                            persenter.submitSoundFile(soundRecordingLocation,iCustomRecordListView,event.getInfo().getFileLocalPath());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    private long mStartCamereTimer;
    /**
     * Needs network. It then cancels any preview countdown and hides the preview. If user info has
     * not loaded yet, it requests it and lets onInfoSuccess call back in. Otherwise it needs the
     * first location fix to have happened, because isFristLocation is still true before that.
     */
    public void goToCamera() {
        if(MapSignActivity.this!= null && !MapSignActivity.this.isFinishing()){
            if(!NetStatus.hasNet(MapSignActivity.this)){
                BaseToast.getInstance(MapSignActivity.this, this.getResources().
                        getString(R.string.box_net_no)).show();
                return;
            }
            isSubmit = true;
            showImgDialog(null);
            if(!isInfoSuccess){
                isGetInfoEvent = true;
                persenter.getUserInfo(true,false);
            }else {
                if(!isFristLocation){
                    // Marks the start of the 120-second window that gotoSubmit enforces.
                    mStartCamereTimer = System.currentTimeMillis();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dial's current date string is passed along with the capture
                            // request.
                            persenter.gotoCamera(timerView.getStringDate());
                        }
                    },200);
                }else{
                    BaseToast.getInstance(this,"定位失败，请检查权限").show();
                }
            }
        }
    }

    private ProgressDialog imageProgress;
    public void showProgress(String task) {
        // The old dialog is dropped before a new one is built with the new text. A dialog that
        // exists but is not showing is kept and shown again with its earlier text.
        dismissProgree();
        if(imageProgress == null){
            imageProgress = ProgressDialogUtils.getDialog(this,task);
        }
        if(!isFinishing() && !isDestory()){
            imageProgress.show();
        }
    }
    public void dismissProgree() {
        if(imageProgress != null && imageProgress.isShowing()){
            // The reference is only cleared after a real dismiss while the activity is alive, so a
            // dialog left over during finishing is kept.
            if(!isFinishing() && !isDestory()){
                imageProgress.dismiss();
                imageProgress = null;
            }
        }
    }

    public void setTimerViewData(long dateTimeMillis) {
        if(timerView != null){
            // Starts the dial clock from the given time in milliseconds.
            timerView.startTime(dateTimeMillis);
        }
    }
    private boolean isInfoSuccess = false;
    /**
     * Once info has loaded, isInfoSuccess stays true, so later goToCamera calls skip the request.
     * A pending camera request takes priority over isShow.
     */
    public void onInfoSuccess(boolean isShow) {
        isInfoSuccess = true;
        if(isGetInfoEvent){
            isGetInfoEvent = false;
            goToCamera();
        }else{
            if(isShow){
                goToCamera();
            }
        }
    }

    public void setMapWorkLocationData(List<ResMapData.AddressList> addressPos) {
        // addressList is never cleared, so each call adds to the earlier entries and the whole
        // list is redrawn.
        addressList.addAll(addressPos);
        setMapWorkLocationDataThis(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void setMapWorkLocationDataThis(boolean isCircle) {
        List<MapModel> maps = new ArrayList<>();
        // Marker positions follow addressList order, which getClickView and onClick rely on.
        if(addressList != null && addressList.size() > 0){
            for(ResMapData.AddressList model:addressList){
                MapModel mapmodel = new MapModel();

                mapmodel.setOrdinateLat(model.getLatitude());
                mapmodel.setOrdinateLon(model.getLongitude());
                maps.add(mapmodel);
                if(isCircle && !model.isSelfMark){
                    // Each non-self entry gets a circle whose radius comes from getLength,
                    // defaulting to 300 when the value is missing, unparseable or zero: "0" and
                    // "abc" give 300, and "500" gives 500.
                    int length = 300;
                    try {
                        length = Integer.valueOf(model.getLength());
                        length = length == 0 ? 300 : length;
                    }catch (Exception e){

                    }

                    mapFragment.drawCircle(new LatLng(Double.parseDouble(model.getLatitude()),Double.parseDouble(model.getLongitude()))
                            ,"","",5,length);
                }else{
                    // Self marks, and every entry when isCircle is false, are drawn on top and get
                    // no circle.
                    mapmodel.setTop(true);
                }
            }
            mapFragment.setMapData(maps);
        }
    }
    private boolean isServiceTimeSuccess=false;
    private List<ResMapData.AddressList> addressList = new ArrayList<ResMapData.AddressList>();
    /**
     * Each of the user's own entries puts a point on the dial at its creation time, parsed as
     * "yyyy-MM-dd HH:mm:ss", or at the current time when the date is empty. The entries are then
     * drawn without circles.
     */
    public void setSelfMapWorkLocationData(List<ResMapData.AddressList> addressPos) {
        if(addressPos != null && addressPos.size() > 0){
            for(ResMapData.AddressList model:addressPos){
                String date = model.getCommCreateTime();
                if(!TextUtils.isEmpty(date)){
                    timerView.setPoint(MapSignPersenter.date2TimeStamp(date,"yyyy-MM-dd HH:mm:ss"));
                }else{
                    timerView.setPoint(System.currentTimeMillis());
                }
            }
            addressList.addAll(addressPos);
            setMapWorkLocationDataThis(false);
        }
    }

    public String getCurrentTime() {
        // The dial's current time, turned into a string.
        return timerView.getcurrentTime() + "";
    }

    /**
     * A non-null bitmap opens the preview and starts the five-second auto-submit, with isSubmit
     * cleared so the countdown can run. A null bitmap hides the preview and recycles the
     * presenter's bitmap.
     */
    public void showImgDialog(Bitmap bitmap){
        relativeDialog.clearAnimation();
        if(bitmap != null){
            time=5;
            btnSure.setText("立即提交（"+time+"s）");
            isSubmit =false;
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRelativeDialog();
                    startSubmiteTimer();
                    imageView.setImageBitmap(bitmap);
                }
            });
        }else{
            hiddenRelativeDialog();
            persenter.recycleBitmap();
        }
    }

    /**
     * Same as showImgDialog but loads the image from a file. Here the countdown starts at once
     * while the dialog appears 200 ms later.
     */
    public void showImgDialogUrl(final String path) {
        if(path != null){
            time=5;
            btnSure.setText("立即提交（"+time+"s）");
            isSubmit =false;
            startSubmiteTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRelativeDialog();
                    imageView.setImageURI(Uri.fromFile(new File(path)));
                }
            },200);
        }else{
            hiddenRelativeDialog();
            persenter.recycleBitmap();
        }
    }

    private void showRelativeDialog(){
        BlackBoxAnimationUtil.showViewAnimal(relativeDialog,500);
    }
    private void hiddenRelativeDialog(){
        BlackBoxAnimationUtil.hiddenViewAnimal(relativeDialog,200);
    }

    /**
     * Seconds left before the preview submits itself.
     */
    private int time;
    /**
     * Schedules one tick per second while isSubmit is false. Starting at 5, the label counts down
     * 4, 3, 2, 1, 0 over about five seconds and then gotoSubmit runs. Setting isSubmit ends the
     * chain after at most one more tick.
     */
    public void startSubmiteTimer(){
        if(!isSubmit){
            handler.postDelayed(new Runnable() {
                public void run() {
                    time--;
                    btnSure.setText("立即提交（"+time+"s）");
                    if(time>0){
                        startSubmiteTimer();
                    }else{
                        gotoSubmit();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Elapsed time is counted in whole seconds since the camera started, so 121 s gives the
     * timeout dialog, which closes the preview on confirm. While mStartCamereTimer is still 0, the
     * count runs from the epoch and always exceeds 120.
     */
    private void gotoSubmit() {
        long currentTime =System.currentTimeMillis();
        long resultTime = (currentTime - mStartCamereTimer)/1000;
        if(resultTime > 120){
            isSubmit = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.box_camere_timeout));
            builder.setCancelable(false);
            builder.setPositiveButton("返回重提", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showImgDialog(null);
                    if(MapSignActivity.this != null && !MapSignActivity.this.isFinishing() && !isDestory()){
                        dialog.dismiss();
                    }
                }
            });
            if(MapSignActivity.this != null && !MapSignActivity.this.isFinishing() && !isDestory()){
                builder.create().show();
            }
        }else if(!isSubmit){
            isSubmit =true;
            showImgDialog(null);
            showProgress("提交中...");
            persenter.upLoadToServerWith();
        }
    }

    /**
     * False only while a preview is waiting to be submitted. goToCamera, gotoSubmit and onDestroy
     * set it back to true.
     */
    private boolean isSubmit = false;

    public  void toWorkMenuActivity() {
        WorkMenuActivity.startActivity(this);
    }

    public final int PERMISSION_REQUESTCODE=1001;
}
