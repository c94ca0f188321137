/*
 * Stand-in for the web-view component's screen: a plain WebView that shows one URL under its title. ActName is the
 * component's IGetJHWebViewActName, which opens an attachment's URL here.
 */
package com.jh.voiceannouncementcomponent.reflect;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.webviewinterface.dto.AttachmentDownLoadDto;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IGetJHWebViewActName;

public class JHWebViewActivity extends Activity {
    public static final String URL = "url";
    public static final String TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(TITLE) != null) {
            setTitle(getIntent().getStringExtra(TITLE));
        }
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    public static class ActName implements IGetJHWebViewActName {
        @Override
        public void openFileOnLine(Activity activity, AttachmentDownLoadDto attachment) {
            JHWebViewData data = new JHWebViewData();
            data.setUrl(attachment.getUrl());
            data.setTitle(attachment.getTitle());
            JHWebReflection.startJHWebview(activity, data);
        }
    }
}
