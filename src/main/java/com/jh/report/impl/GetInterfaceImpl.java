/*
 * Implements the report module's entry interface. It opens report screens, hands config and
 * per-person daily requests to the shared ReportConfigHttp singleton, and runs a photo and video
 * capture flow. Location is held in the static mAddress and mLocation, which two sources write: a
 * GetLocationUtils callback and a JHLocationListener, both started together by
 * getGetLocationUtils. startReportTaskTypesActivity opens the recorder only when stored config and
 * a location already exist; otherwise it starts a location request and asks the user to retry, so
 * startLocationUtils should run before the camera is needed.
 */
package com.jh.report.impl;

import android.content.Context;

import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.app.util.BaseToast;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.report.activitys.AppearParticularsActivity;
import com.jh.report.activitys.MReportSubmitActivity;
import com.jh.report.activitys.MyContributionActivity;
import com.jh.report.activitys.ReportTypeListActivity;
import com.jh.report.utils.GetLocationUtils;
import com.jh.report.utils.MReportPhoneStrUtils;
import com.jh.report.utils.ReportConfigHttp;
import com.jh.report.utils.ReportSharePreferences;
import com.jh.reprotinterface.data.GetConfigData;
import com.jh.reprotinterface.interfaces.IReprotProblem;
import com.jh.reprotinterface.interfaces.OnReportConfigCallBack;
import com.jh.reprotinterface.interfaces.OnReportTodayByPersonageCallBack;
import com.video.monitor.MFiveVideoCallBack;
import com.video.monitor.RecordedActivity;
import com.video.monitor.model.FiveVideoReturnParam;
import com.video.monitor.model.FiveVideoStartParam;
import com.video.monitor.model.OnFiveVideoBack;

public class GetInterfaceImpl implements IReprotProblem {
    /**
     * Static, so it outlives instances and is shared with the recorder callback; it stays null
     * until a location callback first succeeds.
     */
    public static String mAddress;
    /**
     * Null until a fix arrives; startLocation checks it to choose between opening the recorder and
     * locating again.
     */
    public static LocationInfo mLocation;
    /**
     * Replaced by a new GetLocationUtils on every getGetLocationUtils call.
     */
    private GetLocationUtils getLocationUtils;

    @Override
    public void StartMyContributionActivity(Context context) {
        MyContributionActivity.startActivity(context);
    }

    /**
     *  开启拍照定位水印功能
     *
     * @param context  //上下文对象
     */
    private void startLocation(final Context context) {
        GetConfigData configData = ReportSharePreferences.getInstance().getConfigData();
        // Both the stored config and a location must exist, because the top tip comes from config
        // and the submit step reads the location.
        if(configData!=null&&mLocation!=null){
            FiveVideoStartParam startParam = new FiveVideoStartParam();
            startParam.setUpload(true);
            startParam.setFiveMode(2);
            startParam.setFiveParam(MReportPhoneStrUtils.getFivePhotoMsg(mAddress));
            startParam.setBottomRightTip("我的贡献");
            startParam.setTopCenterTip(configData.getData().getCameraTip());
            //设置录像机监听回调
            MFiveVideoCallBack.getInstance().setOnFiveVideoBack(new OnFiveVideoBack() {
                @Override
                public void setOnFiveVideoBack(FiveVideoReturnParam param) {
                    // The static location is read when the capture returns, not when it started,
                    // so a fix that arrived during recording is the one passed to the submit
                    // screen.
                    MReportSubmitActivity.startActivity(context,param.getBehindPictureURL(),param.getFivePictureURL(),param.getVideoThumbURl(),mLocation.getDistrict(),mLocation.getLatitude(),mLocation.getLongitude(),mAddress);
                }

                @Override
                public void setBottomRightBack() {
                    // Reached from the bottom-right tip set above, and leads to the contribution
                    // screen.
                    MyContributionActivity.startActivity(context);
                }
            });

            RecordedActivity.recordVideo(context, startParam);
        }else {
            // Nothing retries the capture here; the user starts it again after the toast, by which
            // time a fix may be stored.
            getGetLocationUtils(context);
            BaseToast.getInstance(context,"定位中,稍后重试").show();
        }
    }
    @Override
    public void startReprotMapActivity(Context context) {
        // The map report needs a type's events: the type list opens the map with them.
        ReportTypeListActivity.startActivity(context);
    }

    @Override
    public void startReportTaskTypesActivity(Context context) {
        startLocation(context);
    }

    @Override
    public void startReportTaskTypesActivity(Context context, String district, double latitude, double longitude, String address) {

    }

    @Override
    public void startReprotDetailActivity(Context context, int type, String id, String address, String lat, String lng) {
        AppearParticularsActivity.startActivity(context, type, id, address, lat, lng);
    }

    @Override
    public GetConfigData getConfigData() {
        return ReportSharePreferences.getInstance().getConfigData();
    }


    @Override
    public void getConfigData(OnReportConfigCallBack reportConfig) {
        // The callback is placed on the shared singleton before the request starts, so it is in
        // place when the result comes back.
        ReportConfigHttp.getInstance().setOnReportConfigCallBack(reportConfig);
        ReportConfigHttp.getInstance().getConfigHttpData();
    }

    @Override
    public void getTodayByPersonageData(Context context, OnReportTodayByPersonageCallBack reportTodyByPersonage) {
        ReportConfigHttp.getInstance().setmOnReportTodayByPersonageCallBack(reportTodyByPersonage);
        ReportConfigHttp.getInstance().getGetTodayByPersonageData();
    }

    @Override
    public void startLocationUtils(Context context) {
        getGetLocationUtils(context);
    }

    /**
     * Starts two location sources side by side: a fresh GetLocationUtils and a listener on the
     * LocationUtils singleton. Whichever reports last decides mAddress and mLocation.
     */
    public void getGetLocationUtils(final Context context) {
        getLocationUtils = new GetLocationUtils(context);
        getLocationUtils.setLocationResultCallBack(new GetLocationUtils.IInspectLocationResultCallBack() {


            @Override
            public void success(String address, LocationInfo locationInfo) {
                mAddress = address;
                mLocation = locationInfo;
            }

            @Override
            public void fail() {
                // Failure only shows a toast and does not retry, unlike the timeout below.
                BaseToast.getInstance(context, "定位失败").show();
            }

            @Override
            public void timeOut() {
                // Retries by calling this method again, which also registers another listener, for
                // as long as no location has been stored.
                if (mLocation == null) {
                    getGetLocationUtils(context);
                }
            }
        });
        getLocationUtils.getLocation();

        LocationUtils.getInstance().registerListener(context, new JHLocationListener() {
            @Override
            public void onLocationChanged(LocationInfo locationInfo, boolean uploadImmediately) {
                // Takes the first address, so the list must hold at least one entry; get(0) on an
                // empty list throws.
                mAddress = locationInfo.getAddresses().get(0);
                // Copies only district, latitude and longitude into a new LocationInfo, which are
                // the fields the recorder callback reads.
                mLocation = new LocationInfo();
                mLocation.setDistrict(locationInfo.getDistrict());
                mLocation.setLatitude(locationInfo.getLatitude());
                mLocation.setLongitude(locationInfo.getLongitude());
                // Both the update path and the error path call unregisterDistanceListener after
                // handling one event.
                LocationUtils.getInstance().unregisterDistanceListener();
            }

            @Override
            public void onError(String errorCode, String errorContent) {
                LocationUtils.getInstance().unregisterDistanceListener();
            }

            @Override
            public void onComponentNotExisted() {

            }
        });
    }
}
