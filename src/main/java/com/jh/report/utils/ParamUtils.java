/*
 * Supplies common request values: the user and session ids from ContextDTO, the app id from
 * AppSystem, an org id read from the orgId entry of the appId.xml asset, and the fixed client type
 * "1". It also opens the image viewer on a list of paths.
 */
package com.jh.report.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;

import java.util.ArrayList;

/**
 * 访问民生接口的参数
 */
public class ParamUtils {

    public static String getUserId() {
        return ContextDTO.getCurrentUserId();
    }

    public static String getAppId() {
        return AppSystem.getInstance().getAppId();
    }

    public static String getOrgId() {
        // Read from assets on every call; nothing is cached here.
        return AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
    }

    public static String getSessionId() {
        return ContextDTO.getCurrentSessionId();
    }

    public static String getApplicationContext() {
        return ContextDTO.getEncodedString();
    }

    public static String getClientType() {
        return "1";
    }

    public static void turnToshowImage(Context context, int position, ArrayList<String> tempList) {
        Intent intent = new Intent();
        // Puts the int position under "image", while ImageUtils.getBigImage puts a path string
        // there. The context must be an Activity because of the cast.
        intent.putExtra("image", position);
        intent.putStringArrayListExtra("paths", tempList);
        intent.setClass(context, ImageShowActivity.class);
        ImageLoader.getInstance(context).clearTmpImageView((Activity) context);
        ImageLoader.getInstance(context).clearLoad();
        context.startActivity(intent);

    }

}
