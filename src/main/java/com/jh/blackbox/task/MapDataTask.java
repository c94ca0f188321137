package com.jh.blackbox.task;

import android.content.Context;

import com.jh.blackbox.req.ReqMapData;
import com.jh.blackbox.resp.ResMapData;
import com.jh.blackbox.resp.TokenResult;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.util.ParamUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * Two-step map-data fetch: CustomeBaseTask supplies a token, customeSuccess sends the user id from
 * ParamUtils to HttpUtils.getMapDataWord() with that token, and success parses the stored reply as
 * ResMapData for the callback. fail passes the message and the no-network flag straight to the
 * callback.
 */
public class MapDataTask extends CustomeBaseTask {
	private String result;
	private ICallBack<ResMapData> callback;

	public MapDataTask(Context mContext, ICallBack<ResMapData> callback) {
		super(mContext);
		this.callback = callback;
	}


	@Override
	public void customeFail(String errorMsg) {

	}
	@Override
	public void customeSuccess(TokenResult tokenResult) throws JHException {
		if (tokenResult == null) {
			// A null token aborts with JHException before any map request is sent.
			throw new JHException("");
		} else {
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				client.setRetryTimes(1);
				client.setConnectTimeout(15000);
				client.setReadTimeout(15000);

				String httpUrl = HttpUtils.getMapDataWord()
						+ "?"
						+ "access_token="
						+ tokenResult.getAccess_token();
				// The body is built by TextUtil.parseHttpVersionRequst from a ReqMapData wrapping
				// ParamUtils.getUserId(), which ties the request to that user id.
				result = client.request(
						httpUrl,
						TextUtil.parseHttpVersionRequst(new ReqMapData(
								ParamUtils.getUserId())));
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
			}
		}
	
	}

	@Override
	public void fail(String errorMsg) {
		callback.fail(errorMsg, mIsNoNetWork);
	}

	@Override
	public void success() {
		callback.success(GsonUtil.fromJson(result,
				ResMapData.class));
	}
}
