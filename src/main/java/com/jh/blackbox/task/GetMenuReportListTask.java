package com.jh.blackbox.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.blackbox.resp.ResReportList;
import com.jh.blackbox.util.HttpUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.net.JHHttpClient;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * Fetches a report list from HttpUtils.getFormListUrl() with the body that the subclass returns
 * from initRequest, and delivers it through an ICallBack. The reply is stored during
 * releaseRequest and parsed as a list of ResReportList in customeSuccess.
 */
public abstract class GetMenuReportListTask extends BlackBoxBaseTask {

	private Context mContext;
	private String result;
	private ICallBack<List<ResReportList>> callback;

	public GetMenuReportListTask(Context mContext,
			ICallBack<List<ResReportList>> callback) {
		super(mContext);
		this.mContext = mContext;
		this.callback = callback;
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String httpUrl = HttpUtils.getFormListUrl();
			result = client.request(httpUrl, initRequest());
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
		// A null or empty reply gives callback.success(null) rather than an empty list, so callers
		// must handle null.
		if (!TextUtils.isEmpty(result)) {
			callback.success(GsonUtil.parseList(result, ResReportList.class));
		} else {
			callback.success(null);
		}

	}

}
