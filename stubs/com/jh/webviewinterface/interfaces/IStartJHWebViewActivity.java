/* Stand-in for the web-view component's interface module: opening its web page screen. */
package com.jh.webviewinterface.interfaces;

import android.content.Context;

import com.jh.webviewinterface.dto.JHWebViewData;

public interface IStartJHWebViewActivity {
    void startJHWebViewActivity(Context context, JHWebViewData data, boolean isFromNotice);
}
