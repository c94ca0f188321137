/*
 * Stand-in for the platform tool library's HTTP helper: POSTs the parameter as JSON to the URL on
 * a background task and hands the parsed answer (or the failure) to the callback on the main thread.
 */
package com.jh.jhtool.netwok;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

public class HttpRequestUtils {

    public static <T> void postHttpData(final Object param, final String url, final ICallBack<T> callBack, final Class<T> type) {
        final boolean hasNet = NetStatus.hasNet(AppSystem.getInstance().getContext());
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            private T result;

            @Override
            public void doTask() throws JHException {
                if (!hasNet) {
                    throw new JHException("无网络连接，请检查网络！");
                }
                try {
                    result = GsonUtil.fromJson(ContextDTO.getWebClient().request(url, GsonUtil.format(param)), type);
                } catch (ContextDTO.UnInitiateException | RuntimeException e) {
                    throw new JHException("网络请求失败");
                }
            }

            @Override
            public void success() {
                callBack.success(result);
            }

            @Override
            public void fail(String message) {
                callBack.fail(message, !hasNet);
            }
        });
    }
}
