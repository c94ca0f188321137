/*
 * Requests a password-grant token using the account and password saved under USEACCOUNT and
 * PASSWORD, the keys that RequestLoginCodeTask fills. doTask builds the query string, sends it
 * with an empty body, and stores the reply. success parses the reply into a TokenResult and passes
 * it on. fail forwards the message with the no-network flag.
 */
package com.jh.blackbox.task;

import android.content.Context;
import android.net.Uri;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.blackbox.resp.TokenResult;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.util.SharedPWorkMenuUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.util.GsonUtil;

/**
 * 登录认证
 */

public class TokenTask extends JHBaseTask {

	private ICallBack<TokenResult> tokenResultICallBack;
	private String result;
	private Context mContext;
	protected boolean mIsNoNetWork;

	public TokenTask(Context context,
			ICallBack<TokenResult> tokenResultICallBack) {
		this.mContext = context;
		this.tokenResultICallBack = tokenResultICallBack;
	}

	@Override
	protected int getPriority() {
		return 4;
	}

	@Override
	public void doTask() throws JHException {
		// The flag lets fail report a missing connection separately from a server error.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException("无网络");
		}
		try {
			SharedPWorkMenuUtils sharedPreUtil = SharedPWorkMenuUtils
					.getInstance();
			JHHttpClient http = ContextDTO.getWebClient();
			// 设置网络超时等
			http.setRetryTimes(1);
			http.setConnectTimeout(15000);
			http.setReadTimeout(15000);
			// The credentials travel in the URL query string, not in the body.
			result = http.request(HttpUtils.getTokenUrl() + "?"
					+ getParams(sharedPreUtil.get("USEACCOUNT"), sharedPreUtil.get("PASSWORD")),
					"");
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		}
	}

	private String getParams(String usrname, String password) {
		// Uri.encode escapes '&' and '=' in the credentials. A password such as "a&b" therefore
		// stays one value and cannot split into an extra parameter.
		String params = "grant_type=password&username=" + Uri.encode(usrname) +
				"&password=" + Uri.encode(password) + "&client_id=CLIENT_ID_PLACEHOLDER&client_secret=CLIENT_SECRET_PLACEHOLDER";

		return params;
	}

	@Override
	public void success() {
		TokenResult tokenResult = GsonUtil.fromJson(result, TokenResult.class);
		// There is no null check here. A missing or unparsable reply reaches the callback as a
		// null TokenResult.
		tokenResultICallBack.success(tokenResult);
	}

	@Override
	public void fail(String errorMessage) {
		tokenResultICallBack.fail(errorMessage, mIsNoNetWork);
	}

}
