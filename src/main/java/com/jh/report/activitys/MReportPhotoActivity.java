/*
 * Runs a photo screen for reporting: it requests the device location, hosts a camera fragment, and
 * takes a pair of bitmaps from the camera callback. Both bitmaps are saved to fixed files under
 * external storage and uploaded as two separate requests to the upload component. Each request
 * reports to one shared listener, which matches results back by local path into two URL fields.
 * Once both URLs are known and a location has arrived, it opens the submit screen and finishes.
 * The camera object is dropped in onPause and rebuilt on every onResume through getCameraImpl,
 * which also reapplies the watermark.
 */
package com.jh.report.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.report.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.net.NetStatus;
import com.jh.persistence.file.FileUtil;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.jh.report.model.res.ResGetTaskEventList;
import com.jh.report.utils.BitmapCutUtils;
import com.jh.report.utils.GetLocationUtils;
import com.jh.report.utils.InspectSelfDialogUtils;
import com.jh.report.utils.MReportPhoneStrUtils;
import com.jh.report.utils.PatrolUserInfoUtils;
import com.jh.report.utils.ReportSharePreferences;
import com.jh.report.views.MReportBottomLayout;
import com.jh.report.views.MReportTopLayout;
import com.jh.reprotinterface.data.GetConfigData;
import com.jh.util.GUID;
import com.jh.utils.watermark.BasePhotographActivity;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraChangeInterface;
import com.jh.utils.watermark.ICameraService;
import com.jh.utils.watermark.ICameraServiceTwo;
import com.jh.utils.watermark.MFragment_Photograph;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 摄像机
 *
 */
public class MReportPhotoActivity extends BasePhotographActivity implements
        ICameraService, ICameraServiceTwo, ICameraChangeInterface, GetLocationUtils.IInspectLocationResultCallBack {


    /**
     * Camera fragment added in initFragment with photograph_type -1; every onResume then sets its
     * type to 4 and its tag.
     */
    private MFragment_Photograph fragment;
    /**
     * Net URL for the first bitmap, set by the upload listener when a result's local path equals
     * mLocalPath.
     */
    private String mNetUrl;
    private MReportBottomLayout mReportBottomLayout;
    private MReportTopLayout mReportTopLayout;
    /**
     * Saved file path of the first bitmap, or "" when it was null or the save failed.
     */
    private String mLocalPath;
    /**
     * Net URL for the second bitmap; the submit screen needs both URLs before it opens.
     */
    private String mNetUrlBehind;
    private String mLocalPathBehind;
    private ProgressDialog progressDialog;
    /**
     * Set only by success with a non-empty address; while it stays null, a finished upload shows a
     * location-failure toast and the screen stays open.
     */
    private LocationInfo mLocationInfo;

    /**
     * Packs the list as a parcelable ArrayList extra under the key "ResGetTaskEventList" before
     * launching this activity.
     */
    public static void startActivity(Context context, ArrayList<ResGetTaskEventList.DataBean> list) {
        Intent intent = new Intent(context, MReportPhotoActivity.class);
        intent.putParcelableArrayListExtra("ResGetTaskEventList", list);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_report_photo);
        mIsDestroy = false;

        mReportTopLayout = findViewById(R.id.layout_top);
        mReportBottomLayout = findViewById(R.id.layout_bottom);


        // The address field starts empty, so creating the activity always starts a location
        // request before the camera is built.
        startLocation();


        initFragment();

        mReportBottomLayout.setOnReportBottom(new MReportBottomLayout.OnReportBottom() {

            @Override
            public void OntMyContri() {

                MyContributionActivity.startActivity(MReportPhotoActivity.this);
                // Closes this screen after opening the contributions screen, so Back does not come
                // back to the camera.
                finish();
            }

            @Override
            public void OntStartPhoto() {
                fragment.photoBtnClick();
            }

            @Override
            public void OntCancel() {
                finish();

            }
        });


        TextView tip_view = findViewById(R.id.tv_tip);
        GetConfigData configData = ReportSharePreferences.getInstance().getConfigData();
        if (configData != null && tip_view != null) {
            tip_view.setText(configData.getData().getCameraTip());
        }

        mOnCreate = true;

    }

    private void startLocation() {
        if (TextUtils.isEmpty(address)) {
            getLocationUtils = new GetLocationUtils(this);
            getLocationUtils.setLocationResultCallBack(this);
            getLocationUtils.getLocation();
        }
    }

    private void initFragment() {
        // The returned camera is not kept here; the call registers a fresh CameraImpl into the
        // field, and onResume rebuilds it again.
        getCameraImpl();
        fragment = new MFragment_Photograph();
        fragment.photograph_type = -1;
        getSupportFragmentManager().beginTransaction().add(R.id.frame_fragment, fragment).commit();
    }

    boolean mOnCreate = true;

    protected void onResume() {
        super.onResume();

        if (mOnCreate) {
            mOnCreate = false;
        }
        // Runs on every resume, including the first, because onPause has set cameraImpl to null
        // and the watermark must be set up on a new camera.
        startFiveLocationPhoto(null, null);
    }

    private void startFiveLocationPhoto(OptionGuide optionGuide, Object obj) {

        if (mReportBottomLayout != null) {
            mReportBottomLayout.setShowBottom();
        }

        // An OptionGuide takes precedence over obj; onResume passes null for both, so the tag is
        // null.
        Object tag = optionGuide != null ? optionGuide : obj;
        fragment.tag = tag;
        // The same type 4 is passed to the watermark setup, together with a new camera from
        // getCameraImpl, the user name and the current address, which is still "" if no location
        // has arrived yet.
        fragment.photograph_type = 4;
        //自定水印
        MReportPhoneStrUtils.OpenWaterMarkCustomized(fragment, getCameraImpl(), 4, tag, PatrolUserInfoUtils.getInstance().getUserName() + "", "上报", address);

        fragment.modifyTaskTag(tag);

    }


    @Override
    public void onPhotoChange(int photo_state) {

    }

    @Override
    public ViewGroup getRootView() {
        // Returns no root view to the camera service.
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases the camera and nulls the field; success skips its watermark update while it is
        // null, and onResume rebuilds it.
        if (cameraImpl != null) {
            cameraImpl.releaseResources();
            cameraImpl.removeHandlerMessages();
            cameraImpl.unregister();
            cameraImpl = null;
        }
    }

    @Override
    public void setPhotograph(Bitmap bitmap, String inspectId, Object tag) {

    }

    @Override
    public void setPhotograph(Bitmap bitmap, Bitmap bitmapBehind) {
        // Photos that arrive after onDestroy, or after a finished upload has handed off to the
        // submit screen, are ignored.
        if (!mIsDestroy) {
            InspectSelfDialogUtils.showDialogProgress(this, "图片上传中...");
            // Only the first bitmap is checked; saveBitmap turns a null second bitmap into an
            // empty path.
            if (bitmap != null) {
                String fileName = "take_photo_pic.jpg";
                mLocalPath = saveBitmap(bitmap, fileName);

                fileName = "take_photo_behind_pic.jpg";
                mLocalPathBehind = saveBitmap(bitmapBehind, fileName);

                // Both URLs are cleared first so that onSuccess waits for results from this
                // capture. For example, the first callback sets mNetUrl, finds mNetUrlBehind still
                // null and returns; the second callback sets it and continues.
                mNetUrl = mNetUrlBehind = null;
                startUpload(mLocalPath);
                startUpload(mLocalPathBehind);
            } else {
                InspectSelfDialogUtils.hiddenDialogProgress();
                BaseToastV.getInstance(this).showToastShort("拍照失败");
            }
        }
    }

    public void startUpload(String localPath) {
        uploadImgToServer(localPath, iUploadResultListener);
    }

    @Override
    public void setWatermark(Bitmap bitmap, String inspectId) {

    }

    private String saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap != null) {
            // The file names are fixed, so each capture overwrites the previous cached pair in
            // this folder.
            String path = Environment.getExternalStorageDirectory()
                    .getPath() + "/cache/pics";
            try {
                return BitmapCutUtils.saveFile(bitmap, path, fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null bitmap or an IOException both give an empty path.
        return "";
    }

    @Override
    protected void onDestroy() {
        // Set before unregistering so that a camera callback arriving during teardown does
        // nothing.
        mIsDestroy = true;
        try {
            if (cameraImpl != null) {
                cameraImpl.unregister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    boolean mIsDestroy = false;
    CameraImpl cameraImpl = null;

    private CameraImpl getCameraImpl() {

        // Any existing camera is always unregistered and replaced, so each call returns a newly
        // registered instance, or null if creation threw.
        if (cameraImpl != null) {
            cameraImpl.unregister();
            cameraImpl = null;
        }

        if (cameraImpl == null) {
            try {
                cameraImpl = CameraImpl.newInstance().
                        register(this, this, this);
                cameraImpl.setICameraServiceTwo(this);
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }
        return cameraImpl;
    }

    private IUploadResultListener iUploadResultListener = new IUploadResultListener() {

        @Override
        public void onSuccess(List<UploadFileInfo> list) {
            // A null or empty result list counts as a failed upload.
            if (list != null && list.size() > 0) {
                for (UploadFileInfo uploadFileInfo : list) {
                    if (uploadFileInfo.getFileLocalPath().equals(mLocalPath)) {
                        mNetUrl = uploadFileInfo.getFileNetUrl();
                    }
                    if (uploadFileInfo.getFileLocalPath().equals(mLocalPathBehind)) {
                        mNetUrlBehind = uploadFileInfo.getFileNetUrl();
                    }
                }
                // Returning here leaves the progress dialog up until the other upload reports.
                if (TextUtils.isEmpty(mNetUrl) || TextUtils.isEmpty(mNetUrlBehind)) {
                    return;
                }

                InspectSelfDialogUtils.hiddenDialogProgress();
                FileUtil.deleteFile(mLocalPath);
                FileUtil.deleteFile(mLocalPathBehind);

                BaseToastV.getInstance(MReportPhotoActivity.this).showToastShort("上传成功");
                // The screen hands the photos on and closes only when a location has been received.
                // Setting mIsDestroy first makes any later photo callback do nothing.
                if (mLocationInfo != null) {
                    mIsDestroy = true;
                    // The second bitmap's URL is passed before the first one, followed by null,
                    // district, latitude, longitude and the address text.
                    MReportSubmitActivity.startActivity(MReportPhotoActivity.this, mNetUrlBehind, mNetUrl, null, mLocationInfo.getDistrict(), mLocationInfo.getLatitude(), mLocationInfo.getLongitude(), address);
                    finish();
                } else {
                    BaseToastV.getInstance(MReportPhotoActivity.this).showToastShort("定位失败");
                }

            } else {
                InspectSelfDialogUtils.hiddenDialogProgress();
                BaseToastV.getInstance(MReportPhotoActivity.this).showToastShort("上传失败");

            }
        }

        @Override
        public void onFail(String msg) {
            InspectSelfDialogUtils.hiddenDialogProgress();

            // Retry uploads both files again without clearing the URLs, so a URL already received
            // from the earlier round stays set.
            DialogUtils.createAlertDialog(MReportPhotoActivity.this, "上传失败，是否重新上传？",
                    "取消",
                    "确定", new DialogUtils.OnDiaLogClick() {
                        @Override
                        public void onRight() {
                            startUpload(mLocalPath);
                            startUpload(mLocalPathBehind);
                        }

                        @Override
                        public void onLeft() {
                            //删除缓存图片

                            FileUtil.deleteFile(mLocalPath);
                            // Declining the retry removes both cached files and closes the screen.
                            FileUtil.deleteFile(mLocalPathBehind);
                            MReportPhotoActivity.this.finish();
                        }
                    });
        }

        // A cancelled upload hides the progress and removes both cached photos.
        @Override
        public void onCancle() {
            InspectSelfDialogUtils.hiddenDialogProgress();
            FileUtil.deleteFile(mLocalPath);
            FileUtil.deleteFile(mLocalPathBehind);
        }
    };


    /**
     * 上传图片
     */

    private void uploadImgToServer(String localUrl, final IUploadResultListener mUp) {
        // 检查网络是否可用
        if (!NetStatus.hasNet(this)) {
            // No network means no listener callback; since startUpload runs twice per capture,
            // this toast can appear twice.
            InspectSelfDialogUtils.hiddenDialogProgress();
            BaseToast.getInstance(this, getResources().getString(R.string.no_network)).show();
            return;
        }
        // 组建上传数据
        List<UploadFileInfo> uploadFiles = new ArrayList<UploadFileInfo>();
        UploadFileInfo uploadFile = new UploadFileInfo();
        uploadFile.setFileLocalPath(localUrl);
        uploadFile.setUploadFileType(UploadFileType.picture);
        // Each upload gets a random GUID name; the listener matches results by the local path, not
        // by this name.
        uploadFile.setFileName("Img_" + GUID.getGUID() + ".jpg");
        uploadFiles.add(uploadFile);
        // The upload manager is looked up by component and interface name; a null result means the
        // upload component is not present.
        IUpLoadDialogManager imgUploadManager = (IUpLoadDialogManager) ImplerControl.getInstance()
                .getImpl("upload", "IUpLoadDialogManager", null);
        if (imgUploadManager != null) {
            imgUploadManager.initUploadDialog(this);
            imgUploadManager.setUploadType(UploadConstants.UploadType.Old);
            imgUploadManager.setUploadResultListener(mUp);
            // Adding the files starts the upload, and its results come back through mUp.
            imgUploadManager.addUploadFiles(uploadFiles);
        } else {
            InspectSelfDialogUtils.hiddenDialogProgress();
            BaseToast.getInstance(this, "没有集成上传组件").show();
        }

    }

    /**
     * Location text used in the watermark and sent on to the submit screen; it is replaced only by
     * a non-empty success result.
     */
    private String address = "";
    private GetLocationUtils getLocationUtils;


    /**
     * Reads the current camera field, which is null between onPause and the next onResume; then
     * onResume's watermark takes the address. An empty address is ignored, so the previous address
     * and location stay.
     */
    @Override
    public void success(String locationAddress, LocationInfo locationInfo) {
        if (!TextUtils.isEmpty(locationAddress)) {
            address = locationAddress;
            mLocationInfo = locationInfo;
            //自定水印
            if (cameraImpl != null) {
                MReportPhoneStrUtils.setFiveAddress(cameraImpl, PatrolUserInfoUtils.getInstance().getUserName() + "", "上报", locationAddress);
            }
        }
    }

    /**
     * Location failure and timeout are ignored, so mLocationInfo keeps its previous value, or null
     * if none has arrived.
     */
    @Override
    public void fail() {

    }

    @Override
    public void timeOut() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left to the base activity.
        return super.onKeyDown(keyCode, event);
    }
}
