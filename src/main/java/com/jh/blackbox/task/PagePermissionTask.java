package com.jh.blackbox.task;

import android.content.Context;

import com.jh.blackbox.resp.PagePermissionResult;
import com.jh.blackbox.resp.TokenResult;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.view.IWorkMenuPermissonView;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

/**
 * Loads page permissions: CustomeBaseTask's doTask fetches a token, customeSuccess calls
 * HttpUtils.getPagePermission() with it and keeps the parsed PagePermissionResult in mResult, and
 * success passes mResult to an IWorkMenuPermissonView. Failures reach the view through
 * onWorkMenuPerFail with one fixed message.
 */
public class PagePermissionTask extends CustomeBaseTask {

	private Context mContext;

	private PagePermissionResult mResult;
	private IWorkMenuPermissonView mIWorkMenuPermissonView;
	private String errorMsg = "获取用户信息失败";

	public PagePermissionTask(Context context, String userId,
			IWorkMenuPermissonView workMenuView) {
		super(context);
		mContext = context;
		this.mUserId = userId;
		mIWorkMenuPermissonView = workMenuView;
	}

	@Override
	public void doTask() throws JHException {
		super.doTask();
		// This check runs only after super.doTask has returned normally, because super.doTask
		// throws when there is no network at its start.
		if (!NetStatus.hasNet(mContext)) {
			if (mIWorkMenuPermissonView != null) {
				mIWorkMenuPermissonView.onWorkMenuPerFail(errorMsg);
			}
		}
	}

	@Override
	public void customeFail(String errorMsg) {

	}

	@Override
	public void customeSuccess(TokenResult tokenResult) throws JHException {
		if (tokenResult == null) {
			throw new JHException("");
		} else {
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				client.setRetryTimes(1);
				client.setConnectTimeout(15000);
				client.setReadTimeout(15000);
				String httpUrl = HttpUtils.getPagePermission() + "?"
						+ "access_token=" + tokenResult.getAccess_token();
				// The permission request sends a null body, where the token request sends an empty
				// string.
				String result = client.request(httpUrl, null);
				mResult = GsonUtil.fromJson(result, PagePermissionResult.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void fail(String errorMessage) {
		// Ignores errorMessage and always sends the fixed errorMsg text; the view is called
		// without a null check, so it must be non-null here.
		mIWorkMenuPermissonView.onWorkMenuPerFail(errorMsg);
	}

	@Override
	public void success() {
		// If ContextDTO was uninitialised, mResult stays null and the view receives null.
		mIWorkMenuPermissonView.pagePermissionCallBack(mResult);
	}

	private String mUserId;

}
