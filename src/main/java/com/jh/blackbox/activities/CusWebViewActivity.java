/*
 * Hosts a WebView page where the user picks a customer (type 1) or a contact (type 2), and hands
 * the choice back to the caller through setResult. onCreate reads the intent extras and configures
 * the WebView. It then loads one of two H5 pages whose query string carries the app sign, server
 * type, domain, user name, user id and any ids already chosen. The page reports its pick by
 * navigating to a result URL. mWebViewClient intercepts that URL, parses it with parseH5Params and
 * turns it into a RESULT_OK intent before finishing. Back navigation, from the title bar or the
 * system key, steps back through web history before closing.
 */
package com.jh.blackbox.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.blackbox.R;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.util.ParamUtils;
import com.jh.blackbox.util.SharedPWorkMenuUtils;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class CusWebViewActivity extends JHFragmentActivity {
	private WebView mWebView;
	private int mType;// 1 客户 2 联系人
	private String mClientId;
	private String mClientName;
	private String mContactsId;
	private SharedPWorkMenuUtils mSpm;// userId
	private CPlusLoginResultSharePreference csp;
	private WebSettings webSettings;
	private TitleBar titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_box_webview_cus);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		mWebView = (WebView) findViewById(R.id.webview);
		// 设置WebView的一些功能，如是否支持JS，是否支持自动打开新的窗口等；
		setWebSettings(mWebView);
		// 获取参数
		mType = getIntent().getIntExtra("type", 1); // 1 客户 2 联系人
		// 1 选择 客户的 id
		if (mType == 1) {
			// Type 1 needs only the customer id, which is sent as customerId. Type 2 also reads
			// the contact id and the customer name, and all three go into the contact page URL.
			mClientId = getIntent().getStringExtra("clientId");
		} else {
			// 2 选择 联系人时，需要拿到客户ID 和 联系人ID
			mClientId = getIntent().getStringExtra("clientId");
			mContactsId = getIntent().getStringExtra("contactsId");
			mClientName = getIntent().getStringExtra("clientName");
		}

		mSpm = SharedPWorkMenuUtils.getInstance();
		csp = CPlusLoginResultSharePreference.getInstance(this);

		// A type other than 1 or 2 sets no title and loads no page.
		if (mType == 1) {
			titleBar.setTitle(getResources().getString(
					R.string.box_select_client));
			// Null ids become empty strings, so the query never contains the text null. The user
			// name and customer name go through Uri.encode, while ids are appended as they are.
			mWebView.loadUrl(HttpUtils.getH5BaseUrl()
					+ "/www/OAPlus/view/CRM/selectCustomer.html"
					+ "?isLogin=1" + "&appSign=" + getAppSign() + "&newWebView=1"
					+ "&appServer=" + getServerType() + "&serviceUrl="
					+ HttpUtils.getDomain() + "&state=jhcplus&title="
					+ getResources().getString(R.string.box_select_client)
					+ "&userName=" + Uri.encode(getUserName()) + "&userId="
					+ ParamUtils.getUserId()
					+ "&hideShare=1&jhCordova=1&type=app&customerId="
					+ (mClientId == null ? "" : mClientId));
		} else if (mType == 2) {
			titleBar.setTitle(getResources().getString(
					R.string.box_select_contacts));
			mWebView.loadUrl(HttpUtils.getH5BaseUrl()
					+ "/www/OAPlus/view/common/singleSetLinkMan.html"
					+ "?isLogin=1" + "&appSign=" + getAppSign() + "&newWebView=1"
					+ "&appServer=" + getServerType() + "&serviceUrl="
					+ HttpUtils.getDomain() + "&state=jhcplus&title="
					+ getResources().getString(R.string.box_select_contacts)
					+ "&userName=" + Uri.encode(getUserName()) + "&userId="
					+ ParamUtils.getUserId()
					+ "&hideShare=1&jhCordova=1&type=app&linkManId="
					+ (mContactsId == null ? "" : mContactsId) + "&customerId="
					+ (mClientId == null ? "" : mClientId) + "&customerName="
					+ (mClientName == null ? "" : Uri.encode(mClientName)));
		}

		titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {

			@Override
			public void onLeftClick() {
				// Mirrors onBackPressed: it goes back in web history first and finishes only when
				// there is no history left.
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
				}
			}

			@Override
			public void onRightClick() {

			}

			public void onCenterClick() {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mWebView.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		mWebView.onPause();
	}

	/**
	 * Called from onCreate before loadUrl, so JavaScript, DOM storage and the two custom clients
	 * are in place for the first page.
	 */
	public void setWebSettings(WebView mWebView) {
		webSettings = mWebView.getSettings();
		webSettings.setLoadWithOverviewMode(true);// 在屏幕上显示适当的内容
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true); // 设置可以访问文件
		webSettings.setSupportZoom(true); // 设置支持缩放
		webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
		webSettings.setTextZoom(100); // 设置文本缩放
		// From Jelly Bean on, the setter is called directly. Older versions reach it through
		// reflection, and any reflection failure is only logged, which leaves the default setting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		} else {
			try {
				Class<?> clazz = mWebView.getSettings().getClass();
				Method method = clazz.getMethod(
						"setAllowUniversalAccessFromFileURLs", boolean.class);
				if (method != null) {
					method.invoke(mWebView.getSettings(), true);
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		mWebView.setWebChromeClient(new mChromeClient());
		mWebView.setWebViewClient(new mWebViewClient());
	}

	private class mWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Example: customerResult.htm?customerId=12&customerName=A%20B finishes with clientId
			// 12 and clientName A B.
			if (url.contains("customerResult.htm")) {
				Map<String, String> params = null;
				try {
					params = parseH5Params(url);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Intent in = new Intent();
				in.putExtra("clientId", params.get("customerId"));
				in.putExtra("clientName", params.get("customerName"));
				setResult(RESULT_OK, in);
				finish();
			} else if (url.contains("linkManNameResult.htm")) {
				Map<String, String> params = null;
				try {
					params = parseH5Params(url);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Intent in = new Intent();
				in.putExtra("contactsId", params.get("linkManId"));
				in.putExtra("contactsNick", params.get("linkManName"));
				setResult(RESULT_OK, in);
				finish();
			} else if (url.contains("closeCurrentPagetFuction")) {
			} else if (isFileUrl(url) && !isFileUrl(view.getUrl())) {
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		private boolean isFileUrl(String url) {
			// Case-insensitive prefix test, so FILE:/x counts as a file URL. Null, for example
			// when the view has no current URL, does not.
			return url != null && url.regionMatches(true, 0, "file:", 0, 5);
		}

		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale) {
			super.onScaleChanged(view, oldScale, newScale);
		}
	}

	private class mChromeClient extends WebChromeClient {
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			return super.onConsoleMessage(consoleMessage);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// The page's own document title replaces the title set in onCreate once it is
			// received.
			titleBar.setTitle(title);
		}
	}

	private String getAppSign() {
		return csp.getAppSign();
	}

	private String getServerType() {
		return csp.getAppServiceType();
	}

	private String getUserName() {
		return csp.getUserName();
	}

	/**
	 * 解析H5 的参数 返回map集合
	 */
	private Map<String, String> parseH5Params(String url) throws UnsupportedEncodingException {
		Map<String, String> results = new HashMap<String, String>();
		// Takes everything after the first question mark. With no question mark, indexOf gives -1,
		// so the whole URL is parsed as the query.
		String params = url.substring(url.indexOf("?") + 1, url.length());
		String[] values = params.split("&");
		if (values != null && values.length > 0) {
			for (int i = 0; i < values.length; i++) {
				String str = values[i];
				if (str.isEmpty()) {
					continue;
				}
				// Pieces without = are skipped. Splitting on = keeps only the text between the
				// first and second =, so a=b=c stores b under a.
				if (str.contains("=")) {
					String[] value = str.split("=");
					if (value != null && value.length >= 2) {
						// Values are URL-decoded as UTF-8, so %20 and + become spaces; keys are
						// stored as they are.
						results.put(value[0], URLDecoder.decode(value[1], "UTF-8"));
					} else {
						// A piece like key= splits into a single element, because the trailing
						// empty string is dropped. It is therefore stored as an empty key with an
						// empty value, and later such pieces overwrite it.
						results.put("", "");
					}
				}
			}
		}
		return results;
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}

}
