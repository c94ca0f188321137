/* Stand-in for the platform UI kit's HTTP helper: posts the request as JSON through JHHttpClient off the main thread and parses the answer with GsonUtil. */
package com.jh.publicintelligentsupersion.utils;

import android.os.Handler;
import android.os.Looper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.util.GsonUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A String request is sent as it is, any other object as its JSON; a String answer type gets the answer's text. */
    public static <T> void getHttpData(final Object request, final String url, final ICallBack<T> callBack, final Class<T> type) {
        if (!NetStatus.hasNet(AppSystem.getInstance().getContext())) {
            MAIN.post(() -> callBack.fail("网络不可用", true));
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                String body = request instanceof String ? (String) request : GsonUtil.format(request);
                String answer = ContextDTO.getWebClient().request(url, body);
                final T result = type == String.class ? type.cast(answer) : GsonUtil.fromJson(answer, type);
                MAIN.post(() -> callBack.success(result));
            } catch (Exception e) {
                final String message = String.valueOf(e.getMessage());
                MAIN.post(() -> callBack.fail(message, false));
            }
        });
    }
}
