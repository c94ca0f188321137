/* Stand-in for the platform UI kit's text helpers. */
package com.jh.publicintelligentsupersion.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.util.DensityUtil;
import com.jh.util.GsonUtil;

public class TextUtil {
    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /** Shows the value, or the fallback where the value is empty. */
    public static void setTextViewValue(TextView view, String value, String fallback) {
        view.setText(TextUtils.isEmpty(value) ? fallback : value);
    }

    /** The first length characters of the text, with "..." where it was cut. */
    public static String substring(String text, int length) {
        if (text == null || text.length() <= length) {
            return text;
        }
        return text.substring(0, length) + "...";
    }

    /** The request object as the JSON body of a request. */
    public static String parseHttpVersionRequst(Object request) {
        return GsonUtil.format(request);
    }

    /** Tells the user why a request failed: no network, or the service. */
    public static void showNetState(Context context, boolean isNoNetWork) {
        BaseToastV.getInstance(context).showToastShort(isNoNetWork ? "网络不可用，请检查网络" : "请求失败，请稍后重试");
    }
}
