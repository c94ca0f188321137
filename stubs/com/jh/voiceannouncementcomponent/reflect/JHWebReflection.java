/*
 * Stand-in for the platform's way into the web-view component: hands a JHWebViewData to the component's registered
 * IStartJHWebViewActivity. ActName is the component's IGetJHWebViewActName, which opens an attachment's URL the same way.
 */
package com.jh.voiceannouncementcomponent.reflect;

import android.app.Activity;
import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.AttachmentDownLoadDto;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IGetJHWebViewActName;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

public class JHWebReflection {
    public static void startJHWebview(Context context, JHWebViewData data) {
        IStartJHWebViewActivity webView = (IStartJHWebViewActivity) ImplerControl.getInstance()
                .getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
        if (webView != null) {
            webView.startJHWebViewActivity(context, data, false);
        }
    }

    public static class ActName implements IGetJHWebViewActName {
        @Override
        public void openFileOnLine(Activity activity, AttachmentDownLoadDto attachment) {
            JHWebViewData data = new JHWebViewData();
            data.setUrl(attachment.getUrl());
            data.setTitle(attachment.getTitle());
            startJHWebview(activity, data);
        }
    }
}
