/*
 * Posts a location submission to HttpUtils.getSubmitUrl() and passes the parsed ResPaiPai to the
 * callback. releaseRequest stores the raw reply in result for customeSuccess to parse. Subclasses
 * supply the body through initRequest. Failures go to the callback with the inherited mIsNoNetWork
 * flag.
 */
package com.jh.blackbox.task;

import android.content.Context;

import com.jh.blackbox.req.ReqPaiPai;
import com.jh.blackbox.resp.ResPaiPai;
import com.jh.blackbox.util.HttpUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.net.JHHttpClient;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.util.GsonUtil;

public abstract class SubmiteLocationTask extends BlackBoxBaseTask {

	private String result;
	private ICallBack<ResPaiPai> callback;
	private ReqPaiPai reqPai;
	public SubmiteLocationTask(Context context,ICallBack<ResPaiPai> callback) {
		super(context);
		this.callback = callback;
		this.reqPai = reqPai;
	}


	@Override
	public void releaseRequest() {

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String httpUrl=HttpUtils.getSubmitUrl();
			// The body comes from the subclass's initRequest, and the reply is kept as raw JSON
			// until customeSuccess.
			result = client.request(httpUrl,initRequest());
		} catch (ContextDTO.UnInitiateException e) {
			// If the client is not initialised, result stays null.
			e.printStackTrace();
		}
	}

	@Override
	public void customeFail(String errorMessage) {
		callback.fail(errorMessage, mIsNoNetWork);
	}

	@Override
	public void customeSuccess() {
		callback.success(GsonUtil.fromJson(result, ResPaiPai.class));
	}
}
