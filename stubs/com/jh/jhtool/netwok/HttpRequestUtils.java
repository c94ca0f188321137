/*
 * Stand-in for the platform tool library's HTTP helper: POSTs the parameter as JSON to the URL through the UI kit's
 * HTTP helper (HttpUtil, off the main thread) and hands the parsed answer (or the failure) to the callback on the main thread.
 */
package com.jh.jhtool.netwok;

import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class HttpRequestUtils {

    public static <T> void postHttpData(Object param, String url, ICallBack<T> callBack, Class<T> type) {
        HttpUtil.getHttpData(param, url, callBack, type);
    }
}
