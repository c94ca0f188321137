package com.jh.blackbox.task;

import android.app.Activity;
import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;

/**
 * Template base for tasks that make one request: doTask checks connectivity and then calls the
 * subclass's releaseRequest, while success and fail pass the outcome on to customeSuccess or
 * customeFail. Subclasses build the request body in initRequest, store the reply in their own
 * field during releaseRequest and read it back in customeSuccess, so that field holds a value only
 * after doTask has returned normally. mIsNoNetWork lets customeFail tell a missing connection
 * apart from other errors.
 */
public abstract class BlackBoxBaseTask extends JHBaseTask {

	private Context mContext;
	/**
	 * Default message for any exception raised by releaseRequest; the two-argument constructor
	 * replaces it.
	 */
	private String ERRMSG = "修改失败";
	protected boolean mIsNoNetWork;

	public BlackBoxBaseTask() {
	}

	public BlackBoxBaseTask(Context context) {
		this.mContext = context;
	}

	public BlackBoxBaseTask(Context context, String errorStr) {
		this.mContext = context;
		this.ERRMSG = errorStr;
	}

	@Override
	public void doTask() throws JHException {
		// With no context (the no-argument constructor), doTask does nothing: there is no network
		// check and no request, so the subclass's result stays unset.
		if (mContext != null) {
			if (!NetStatus.hasNet(mContext)) {
				// Set before throwing so that customeFail, reached through fail, can report the
				// no-network case to its callback.
				mIsNoNetWork = true;
				throw new JHException("无网络连接i，请检查网络！");
			}
			try {
				releaseRequest();
			} catch (Exception e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}

		}
	}

	/**
	 * 请求参数
	 */
	public abstract String initRequest();

	public abstract void releaseRequest();

	@Override
	public void success() {
		if (mContext != null) {
			try {
				// Skips customeSuccess while the owning Activity is finishing, so callbacks do not
				// update a closing screen; because the check is wrapped, an exception here still
				// falls through to customeSuccess.
				if (mContext instanceof Activity
						&& ((Activity) mContext).isFinishing()) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			customeSuccess();
		}
	}

	public abstract void customeSuccess();

	@Override
	public void fail(String errorMessage) {
		// The base-class handling runs first, then the subclass hook receives the same message.
		super.fail(errorMessage);
		customeFail(errorMessage);

	}

	public abstract void customeFail(String errorMsg);
}
