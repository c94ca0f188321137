/*
 * Wraps a location service listener so the caller gets one of three outcomes through a callback:
 * success with the first address, fail, or timeOut. getLocation registers this object and posts a
 * delayed runnable on the handler. A fix with a non-empty address list reports success,
 * unregisters and removes that runnable. If the runnable fires first, it unregisters, reports
 * timeOut and, while no address has been stored, registers again. The callback should be set
 * before getLocation, because timeouts are neither counted nor retried while it is null.
 * unRegister cancels both the listener and any pending timeout.
 */
package com.jh.report.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.util.List;

public class GetLocationUtils implements JHLocationListener {

    private Context mContext;
    /**
     * Bound to the thread that builds this object, so that thread needs a Looper; the timeout
     * runnable also runs there.
     */
    private Handler mHandler = new Handler();
    //默认超时时间：3秒
    private long timeoutTime = 3000;

    private String addressText = "";
    /**
     * Counts timeouts across retries and is never reset in this class, so a second getLocation on
     * the same instance starts from the earlier count.
     */
    int locationTimes = 0;



    public GetLocationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public IInspectLocationResultCallBack getLocationResultCallBack() {
        return mLocationResultCallBack;
    }

    public void setLocationResultCallBack(IInspectLocationResultCallBack mLocationResultCallBack) {
        this.mLocationResultCallBack = mLocationResultCallBack;
    }

    //定位结束回调接口
    private IInspectLocationResultCallBack mLocationResultCallBack;

    public interface IInspectLocationResultCallBack {

        /**
         * 成功回调
         */
        void success(String address, LocationInfo location);

        /**
         * 定位失败
         */
        void fail();

        /**
         * 定位超时
         */
        void timeOut();
    }


    @Override
    public void onComponentNotExisted() {
        //定位组件不存在，回调失败
        if (mLocationResultCallBack != null) {
            mLocationResultCallBack.fail();
        }
    }

    @Override
    public void onLocationChanged(LocationInfo location, boolean uploadImmediately) {
        //定位结束，返回经纬度信息
        if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
            if (mLocationResultCallBack != null) {
                mLocationResultCallBack.fail();
            }
            return;
        }
        if (mLocationResultCallBack != null) {
            List<String> addresses = location.getAddresses();
            // With an empty or null address list nothing is reported and the timeout stays
            // pending, so it can still fire and retry.
            if (addresses != null && addresses.size() > 0) {
                // Spaces are stripped, so "a b" becomes "ab"; a non-empty value here also stops
                // later timeout retries.
                addressText = addresses.get(0).replace(" ", "");
                mLocationResultCallBack.success(addressText, location);

                LocationService.getInstance().unregisterListener(this);
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorContent) {
        if (mLocationResultCallBack != null) {
            mLocationResultCallBack.fail();
        }
        // The listener is not unregistered here, so further location updates can still arrive.
        LocationStatus.showLocationErrorMsg(errorContent);
    }


    public void getLocation() {
        if (mContext != null) {
            LocationService.getInstance().registerListener(mContext, 0, this);
            // 超时后注销监听，未取得地址时最多重试3次
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocationService.getInstance().unregisterListener(GetLocationUtils.this);
                    // A reported success cancels this timeout. With no callback set, nothing is
                    // counted and no retry happens.
                    if (mLocationResultCallBack != null) {
                        locationTimes++;
                        mLocationResultCallBack.timeOut();
                        // Trace: the first timeout makes the count 1 and registers again, the
                        // second makes it 2 and registers again, and the third makes it 3 and
                        // stops, so there are at most three registrations and three timeOut calls.
                        if (TextUtils.isEmpty(addressText) && locationTimes < 3){
                            getLocation();
                        }else {
                            LocationService.getInstance().unregisterListener(GetLocationUtils.this);
                        }
                    }
                }
            }, timeoutTime);
        }
    }

    public void unRegister() {
        LocationService.getInstance().unregisterListener(GetLocationUtils.this);
        mHandler.removeCallbacksAndMessages(null);
    }


}
