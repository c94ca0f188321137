/* Stand-in for the platform's way into the web-view component: opens the page of a JHWebViewData in a plain WebView screen. */
package com.jh.voiceannouncementcomponent.reflect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.webviewinterface.dto.JHWebViewData;

public class JHWebReflection {
    public static void startJHWebview(Context context, JHWebViewData data) {
        Intent intent = new Intent(context, JHWebViewActivity.class);
        intent.putExtra(JHWebViewActivity.URL, data.getUrl());
        intent.putExtra(JHWebViewActivity.TITLE, data.getTitle());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
