/*
 * Loads the work-menu list for an IWorkMenuListView using an access token. doTask runs the
 * parent's doTask first. customeSuccess, given a token, posts the subclass's requestWorkList body
 * with the token as access_token and keeps the raw JSON in result. success hands that string to
 * the view unparsed. fail always shows the fixed errorMsg, not the framework's message.
 */
package com.jh.blackbox.task;

import android.content.Context;

import com.jh.blackbox.req.ReqWorkListParams;
import com.jh.blackbox.resp.TokenResult;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.view.IWorkMenuListView;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

public abstract class WorkMenuContentTask extends CustomeBaseTask{

	private String result;
	private Context mContext;
	private IWorkMenuListView mIworkMenuListView;
	private String errorMsg = "获取用户信息失败";

	public WorkMenuContentTask(Context context,IWorkMenuListView workMenuListView) {
		super(context);
		this.mContext = context;
		mIworkMenuListView = workMenuListView;
	}

	@Override
	public void doTask() throws JHException {
		super.doTask();
		// This check runs after the parent's doTask. It notifies the view but does not throw or
		// stop the task.
		if (!NetStatus.hasNet(mContext)) {
			if (mIworkMenuListView != null) {
				mIworkMenuListView.onWorkMenuFail(errorMsg);
			}
		}
	}

	@Override
	public void customeSuccess(TokenResult tokenResult) throws JHException {

		if (tokenResult == null ) {
			// Throwing turns a missing token into a task failure, so the view gets errorMsg
			// through fail.
			throw new JHException("");
		}else {
			try {
				JHHttpClient http = ContextDTO.getWebClient();
				// 设置网络超时等
				http.setRetryTimes(1);
				http.setConnectTimeout(15000);
				http.setReadTimeout(15000);
				// The token goes in the query string. The subclass's request object is serialised
				// to JSON as the body.
				result = http.request(HttpUtils.getWorkMenuList() + "?access_token=" + tokenResult.getAccess_token(),
						GsonUtil.format(requestWorkList()));

			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
			}
		}



	}
	
	@Override
	public void customeFail(String msg) {
	}
	
	@Override
	public void fail(String errorMessage) {
        // The view may be null, so every callback to it is guarded.
        if (mIworkMenuListView != null) {
            mIworkMenuListView.onWorkMenuFail(errorMsg);
        }
	} 
	
	@Override
	public void success() {
		if (mIworkMenuListView != null) {
			mIworkMenuListView.workMenuListCallBack(result);
		}

	}

	public abstract ReqWorkListParams requestWorkList();
}
