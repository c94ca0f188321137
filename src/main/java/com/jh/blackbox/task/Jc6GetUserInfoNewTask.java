package com.jh.blackbox.task;

import android.content.Context;

import com.jh.blackbox.resp.ResOAPlusLoginNew;
import com.jh.blackbox.util.HttpUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.net.JHHttpClient;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.util.GsonUtil;

/**
 * Requests user information from HttpUtils.getUserInfoNew() with the subclass's initRequest body,
 * keeps the raw reply in result, and in customeSuccess parses it as ResOAPlusLoginNew for the
 * callback; failures reach callback.fail together with the no-network flag.
 */
public abstract class Jc6GetUserInfoNewTask extends BlackBoxBaseTask {

	private Context mContext;
	private String result;
	private ICallBack<ResOAPlusLoginNew> callback;

	public Jc6GetUserInfoNewTask(Context mContext,
			ICallBack<ResOAPlusLoginNew> callback) {
		super(mContext);
		this.mContext = mContext;
		this.callback = callback;
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String httpUrl = HttpUtils.getUserInfoNew();
			result = client.request(httpUrl, initRequest());
			// Prints the raw reply to standard output after every request.
			System.out.println("执行了,结果为" + result);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void customeFail(String errorMsg) {
		callback.fail(errorMsg, mIsNoNetWork);
	}

	@Override
	public void customeSuccess() {
		// Unlike GetMenuReportListTask there is no empty check, so whatever GsonUtil.fromJson
		// returns for a null or empty reply is passed on.
		callback.success(GsonUtil.fromJson(result, ResOAPlusLoginNew.class));
	}

}
