/*
 * Sends a follow or unfollow request to HttpUtils.followAndUnfollow() and hands the parsed ResBask
 * to the callback. releaseRequest stores the raw reply in result, and customeSuccess parses it
 * afterwards. Subclasses supply the request body through initRequest. Failures reach the callback
 * with the inherited mIsNoNetWork flag.
 */
package com.jh.blackbox.task;

import android.content.Context;

import com.jh.blackbox.resp.ResBask;
import com.jh.blackbox.util.HttpUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.net.JHHttpClient;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.util.GsonUtil;

public abstract class RequestToFollowdTask extends BlackBoxBaseTask {

	private String result;
	private ICallBack<ResBask> callback;
	private Context mContext;
	
	public RequestToFollowdTask(Context context,ICallBack<ResBask> callback) {
		super(context);
		this.mContext = context;
		this.callback = callback;
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String httpUrl=HttpUtils.followAndUnfollow();
			result = client.request(httpUrl,initRequest());
			System.out.println("执行了,结果为"+result);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void customeFail(String errorMessage) {
		callback.fail(errorMessage, mIsNoNetWork);
	}

	@Override
	public void customeSuccess() {
		callback.success(GsonUtil.fromJson(result, ResBask.class));
	}

}
