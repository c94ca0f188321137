/*
 * Formats dates for month ranges and for display, and builds the five-string watermark payloads
 * passed to CameraImpl photo calls. Each payload starts with the current time from getNowDate and
 * the ContextDTO user name, followed by three values from the caller or a fixed label. The
 * watermark helpers differ in which CameraImpl method they call, the mode number they pass (1, 2
 * or a caller value), and which argument is null-checked first.
 */
package com.jh.report.utils;

import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.MFragment_Photograph;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 *拍照相关工具类
 */
public class MReportPhoneStrUtils {

    public static String getNowDate(){
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        //currentTime为要格式化的日期
        Date currentTime = new Date(System.currentTimeMillis());
        String dateString = formatter.format(currentTime);

        return dateString;
    }

    //某月的结束时间
    public static String getEndTime(int year, int monNum) {
        // Months outside 1 to 12 are clamped, so 0 becomes January and 13 becomes December; the
        // year is used as given.
        if (monNum < 1) {
            monNum = 1;
        }

        if (monNum > 12) {
            monNum = 12;
        }
        Calendar c = Calendar.getInstance();
        // The day is set to 1 before the month, so a current day such as 31 cannot roll over into
        // the next month when a shorter month is set.
        c.set(c.DAY_OF_MONTH, 1);
        c.set(c.MONTH, monNum - 1);
        c.set(c.YEAR, year);
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Example: monNum 2 in a leap year gives 29, so the result ends in "-02-29 23:59:59".
        int lastMonthMaxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), lastMonthMaxDay, 23, 59,
                59);
        String endDate = sdf.format(c.getTime());


        return endDate;
    }

    //某月的开始时间
    public static String getBeginTime(int year, int monNum) {

        if (monNum < 1) {
            monNum = 1;
        }

        if (monNum > 12) {
            monNum = 12;
        }
        Calendar c = Calendar.getInstance();
        c.set(c.DAY_OF_MONTH, 1);
        c.set(c.MONTH, monNum - 1);
        c.set(c.YEAR, year);
        // Computes the same last-day instant as getEndTime, then the pattern keeps only the year
        // and month and writes "01 00:00:00" as literal text.
        int lastMonthMaxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), lastMonthMaxDay, 23, 59,
                59);
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                "yyyy-MM-01 00:00:00");

        String beginDate = sdf2.format(c.getTime());

        return beginDate;
    }

    /**
     * 日期转日期格式
     * @param dataStr
     * @return
     */
    public static String chageDataStr(String dataStr) {
        String str = "";
        // Returns "" for empty or unparsable input. Input with only the date part fails the full
        // pattern and also yields "".
        if (!TextUtils.isEmpty(dataStr)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(dataStr);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
                str = formatter.format(date);
            } catch (Exception e) {
            }
        }
        return str;
    }

    /**
     * 开启水印自动修复
     * @param mCameraImpl 接口对象
     * @param flag 标志位
     * @param msge 站点
     * @param nickname 上报人
     * @param mLocationText 地点
     */
    public static void OpenWaterMarkAutomatic(CameraImpl mCameraImpl,final String flag, String msge,String nickname,String mLocationText){
        if (mCameraImpl != null) {
            // Mode 1 through photograph; the other helpers use
            // photographByNewInterfaceFaceRecognition with mode 2 or a mode from the caller.
            mCameraImpl.photograph(1, new String[]{
            "" + getNowDate(),
            ContextDTO.getUserName(), nickname, "" + msge, "" + mLocationText}, flag);
        }
    }

    /**
     * 开启水印图片信息显示优化 水印照数据单侧显示
     * @param mCameraImpl 接口对象
     * @param flag 标志位
     * @param msge 站点
     * @param nickname 上报人
     * @param mLocationText 地点
     */
    public static void OpenWaterMark(CameraImpl mCameraImpl,final String flag, String msge,String nickname,String mLocationText) {
        if (mCameraImpl != null) {

            // Same call as the Object overload below; a String flag selects this one at compile
            // time.
            mCameraImpl.photographByNewInterfaceFaceRecognition(2, new String[]{
                    "" + getNowDate(),
                    ContextDTO.getUserName(), nickname, "" + msge, "" + mLocationText
            }, flag);
        }
    }

    /**
     * 开启水印图片信息显示优化 水印照数据单侧显示
     * @param mCameraImpl 接口对象
     * @param flag 标志位
     * @param msge 站点
     * @param nickname 上报人
     * @param mLocationText 地点
     */
    public static void OpenWaterMark(CameraImpl mCameraImpl,final Object flag, String msge,String nickname,String mLocationText) {
        //开启水印图片信息显示优化 水印照数据单侧显示
        if (mCameraImpl != null) {
            mCameraImpl.photographByNewInterfaceFaceRecognition(2, new String[]{
                    "" + getNowDate(),
                    ContextDTO.getUserName(), nickname, "" + msge, "" + mLocationText
            }, flag);
        }
    }

    public static void OpenWaterMarkCustomized(MFragment_Photograph fragment,CameraImpl mCameraImpl,int flag,final Object msgFlag,String per, String identity, String address){
        if (mCameraImpl != null) {
            // The caller supplies the mode, and the fragment and a true flag are passed along with
            // the payload.
            mCameraImpl.photographByNewInterfaceFaceRecognition1(fragment,flag, new String[]{
            "" + getNowDate(),
                    ContextDTO.getUserName(), identity, "" + per, "" + address},msgFlag,true);
        }
    }

    public static void setWaterMarkCustomized(MFragment_Photograph fragment,CameraImpl mCameraImpl,int flag,final Object msgFlag,String per, String identity, String address){
        // Only fragment is checked, so mCameraImpl must not be null.
        if (fragment != null) {
            mCameraImpl.photographByNewInterfaceFaceRecognition1(fragment,flag, new String[]{
                    "" + getNowDate(),
                    ContextDTO.getUserName(), identity, "" + per, "" + address},msgFlag,true);
        }
    }

    public static void setFiveAddress(CameraImpl mCameraImpl,String per, String identity, String address){
        // Has no null check, so mCameraImpl must not be null.
        mCameraImpl.setFivePhotoMsg(new String[]{
                "" + getNowDate(),
                ContextDTO.getUserName(), identity, "" + per, "" + address
        });

    }

    /**
     * 获取水印照片时间显示推荐显示
     * @return
     */
    public static String[] getFivePhotoMsg(String address){

        // The third slot is a fixed label and the fourth is the patrol user name, which is "" when
        // no user info is available.
        return new String[]{
                "" + getNowDate(),
                ContextDTO.getUserName(), "上报",
                PatrolUserInfoUtils.getInstance().getUserName(), "" + address};
    }

}
