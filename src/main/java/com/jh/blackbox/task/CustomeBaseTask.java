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
import com.jh.util.GsonUtil;

/**
 * Base for tasks that first obtain an access token: doTask checks the network, reads the stored
 * account and password, requests a token from HttpUtils.getTokenUrl() with them in the query
 * string, parses the reply into TokenResult and passes it to customeSuccess. Subclasses make their
 * second, token-bearing request inside customeSuccess and keep its reply for their own success
 * override. A JHException thrown from customeSuccess leaves doTask as well.
 */
public abstract class CustomeBaseTask extends JHBaseTask {

	private Context mContext;
	private String result;
	protected boolean mIsNoNetWork;

	public CustomeBaseTask(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException("无网络");
		}
		try {
			SharedPWorkMenuUtils sp = SharedPWorkMenuUtils.getInstance();
			JHHttpClient client = ContextDTO.getWebClient();
			// The client is set to one retry and 15000 ms connect and read timeouts before each
			// token request.
			client.setRetryTimes(1);
			client.setConnectTimeout(15000);
			client.setReadTimeout(15000);

			String getAccessTokenUrl = HttpUtils.getTokenUrl()
					+ "?"
					+ getParams(sp.get("USEACCOUNT"),
							sp.get("PASSWORD"));
			result = client.request(getAccessTokenUrl, "");
			TokenResult tokenResult = GsonUtil.fromJson(result,
					TokenResult.class);
			customeSuccess(tokenResult);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		}
	}

	private String getParams(String userAccount, String password) {
		// Uri.encode escapes the account and password, so an account of "a b&c" becomes
		// "a%20b%26c" and cannot split the query into extra parameters.
		String params = "grant_type=password&" + "username=" + Uri.encode(userAccount)
				+ "&" + "password=" + Uri.encode(password) + "&" + "client_id=YOUR_CLIENT_ID&"
				+ "client_secret=YOUR_CLIENT_SECRET";
		return params;
	}

	public abstract void customeFail(String errorMsg);

	public abstract void customeSuccess(TokenResult tokenResult) throws JHException;

	@Override
	protected int getPriority() {
		return 4;
	}
}
