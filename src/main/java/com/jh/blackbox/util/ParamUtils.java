/*
 * Gathers the current user, session, organization and app identifiers from shared app state and
 * uses them to open H5 pages and an image viewer. turnToWeb decorates a URL with those values
 * before handing it to the web view, and turnToshowImage launches the full-screen image activity
 * after clearing cached image views.
 */
package com.jh.blackbox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.voiceannouncementcomponent.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.ArrayList;
import java.util.Calendar;

public class ParamUtils {

    /**
     * 获取UserId
     * @return
     */
    public static String getUserId(){
        return ContextDTO.getCurrentUserId();
    }

    /**
     * 获取appid
     * @return
     */
    public static String getAppId(){
        return AppSystem.getInstance().getAppId();
    }

    /**
     * 获取OrgId
     * @return
     */
    public static String getOrgId(){
        return AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
    }

    /** The current year. */
    public static String getYear(){
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 获取CurrentSessionId
     * @return
     */
    public static String getSessionId(){
        return ContextDTO.getCurrentSessionId();
    }

    public static String getApplicationContext(){
        return ContextDTO.getEncodedString();
    }

    /**
     * 获取ClientType
     * @return
     */
    public static String getClientType(){
        return "1";
    }


    /**
     * 自动拼接参数，并跳转到h5界面
     * @param context
     * @param needParam
     * @param title
     */
    public static void turnToWeb(Context context, String url, boolean needParam, String title){

        StringBuffer stringBuffer = new StringBuffer(url);

        if(needParam){
            if(!url.contains("?")){
                stringBuffer.append("?");
            }else{
                stringBuffer.append("&");
            }

            final String userId = ContextDTO.getCurrentUserId();
            final String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
            String appId = AppSystem.getInstance().getAppId();
            String params = "userId="+userId+"&orgId="+orgId+"&appId="+appId + "&isshowsharebenefitbtn=" + 0 + "&sessionId=" + getSessionId();
            stringBuffer.append(params);
        }else{
            if(!url.contains("sessionId")){
                if(!url.contains("?")){
                    stringBuffer.append("?");
                }else{
                    stringBuffer.append("&");
                }
                stringBuffer.append("sessionId=" + getSessionId());
            }
        }

        JHWebViewData jhWebViewData = new JHWebViewData();
        // An empty or null title is not set on the data object.
        if (!TextUtils.isEmpty(title)) {
            jhWebViewData.setTitle(title);
        }
        jhWebViewData.setUrl(stringBuffer.toString());

        JHWebReflection.startJHWebview(context, jhWebViewData);


    }

    /**
     * context must be an Activity, because the cache clearing casts it; position goes in the extra
     * named image and the list in the extra named paths.
     */
    public static void turnToshowImage(Context context, int position, ArrayList<String> tempList){
        Intent intent = new Intent();
        intent.putExtra("image", position);
        intent.putStringArrayListExtra("paths", tempList);
        intent.setClass(context, ImageShowActivity.class);
        // 每次跳转的时候清空缓存
        ImageLoader.getInstance(context).clearTmpImageView((Activity) context);
        ImageLoader.getInstance(context).clearLoad();
        context.startActivity(intent);
    }
}
