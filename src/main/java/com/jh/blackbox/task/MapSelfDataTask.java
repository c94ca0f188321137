package com.jh.blackbox.task;

import android.content.Context;

import com.jh.blackbox.resp.ResWorkList;
import com.jh.blackbox.util.HttpUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.net.JHHttpClient;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.util.GsonUtil;

/**
 * Fetches work-list data from HttpUtils.getMapSelfDataWord() with the subclass's initRequest body
 * and, in customeSuccess, parses the stored reply as ResWorkList for the callback; unlike
 * MapDataTask it has no token step and uses BlackBoxBaseTask's single-request flow.
 */
public abstract class MapSelfDataTask extends BlackBoxBaseTask {

	private String result;
	private ICallBack<ResWorkList> callback;

	public MapSelfDataTask(Context mContext, ICallBack<ResWorkList> callback) {
		super(mContext);
		this.callback = callback;

	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String httpUrl = HttpUtils.getMapSelfDataWord();
			result = client.request(httpUrl, initRequest());
		} catch (ContextDTO.UnInitiateException e) {
			// Swallowing this leaves result null, and that null is still passed to
			// GsonUtil.fromJson in customeSuccess.
			e.printStackTrace();
		}
	}

	@Override
	public void customeFail(String errorMsg) {
		callback.fail(errorMsg, mIsNoNetWork);
	}

	@Override
	public void customeSuccess() {
		callback.success(GsonUtil.fromJson(result, ResWorkList.class));
	}

}
