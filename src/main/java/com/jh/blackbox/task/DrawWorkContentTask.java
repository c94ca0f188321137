package com.jh.blackbox.task;

import android.content.Context;

import com.jh.blackbox.req.ReqDrawWorkParams;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.view.IDrawWorkView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publicoa.task.CPlusTask;
import com.jh.util.GsonUtil;

/**
 * Sends a subclass-supplied ReqDrawWorkParams, serialised with GsonUtil.format, to
 * HttpUtils.getDrawReproty() using the access token saved after login, and hands the raw reply
 * string to an IDrawWorkView. doTask stores the reply in result and success reads it, so success
 * must run after doTask; when the view is null, both callbacks do nothing.
 */
public abstract class DrawWorkContentTask extends CPlusTask {

	private IDrawWorkView mDrawWorkView;
	private String result;

	public DrawWorkContentTask(Context ctx, IDrawWorkView drawWorkView) {
		mDrawWorkView = drawWorkView;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			client.setRetryTimes(1);
			client.setConnectTimeout(15000);
			client.setReadTimeout(15000);
			// The token is read from the stored login result, not fetched fresh as CustomeBaseTask
			// does.
			String accessToken = CPlusLoginResultSharePreference.getInstance(
					AppSystem.getInstance().getContext()).getAccessToken();
			result = client.request(HttpUtils.getDrawReproty() + "?"
					+ "access_token=" + accessToken, GsonUtil
					.format(reqParams()));
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			sessionInvalid();
		}

	}

	public abstract ReqDrawWorkParams reqParams();

	@Override
	public void success() {
		if (mDrawWorkView != null) {

			mDrawWorkView.onDrawWorkCallBack(result);
		}
	}

	@Override
	public void fail(String errorMsg) {
		if (mDrawWorkView != null) {
			mDrawWorkView.onDrawWorkFail(errorMsg);
		}
	}

}
