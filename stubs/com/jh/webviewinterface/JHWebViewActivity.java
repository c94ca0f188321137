/*
 * Stand-in for the web-view component, which the app registers under JHWebviewConstants.COMPONENTNAME:
 * its Starter opens this plain page, a WebView on the given URL under the given title.
 */
package com.jh.webviewinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;

public class JHWebViewActivity extends Activity {

    public static class Starter implements IStartJHWebViewActivity {
        @Override
        public void startJHWebViewActivity(Context context, JHWebViewData data, boolean isFromNotice) {
            context.startActivity(new Intent(context, JHWebViewActivity.class)
                    .putExtra("url", data.getUrl()).putExtra("title", data.getTitle()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView page = new WebView(this);
        page.loadUrl(getIntent().getStringExtra("url"));
        setContentView(page);
    }
}
