/*
 * Drives a report-task list screen in two steps. getHttpData loads the task list for the current
 * app and hands it to the view, or marks the view empty or failed. onTaskToNextActivity is called
 * for a chosen task: it sends the user to login when nobody is logged in. Otherwise it fetches
 * that task's events and opens the map screen with them, or shows a toast when there are none.
 */
package com.jh.report.presents;

import android.content.Context;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.activitys.ReportTaskMapActivity;
import com.jh.report.impl.IViewPersenter;
import com.jh.report.model.req.ReqGetTaskEventList;
import com.jh.report.model.req.ReqReprotTaskList;
import com.jh.report.model.res.ResGetTaskEventList;
import com.jh.report.model.res.ResReprotTaskList;
import com.jh.report.utils.HttpUtils;

public class ReportTaskListPersenter implements IViewPersenter.IReportListPersenter {

	private IViewPersenter.IReportListView mView;

	private android.content.Context context;

	public ReportTaskListPersenter(IViewPersenter.IReportListView mView, android.content.Context context) {
		this.mView = mView;
		this.context = context;
	}

	@Override
	public void getHttpData() {
		mView.showProgress();
		ReqReprotTaskList reqReprotTaskList = new ReqReprotTaskList();
		// Only the app ID is sent, and it is read from the global AppSystem rather than passed in.
		reqReprotTaskList.setAppId(AppSystem.getInstance().getAppId());
		HttpUtil.getHttpData(reqReprotTaskList, HttpUtils.getReprotTaskListUrl(), new ICallBack<ResReprotTaskList>() {
			@Override
			public void success(ResReprotTaskList obj) {

				if (obj != null && obj.isIsCompleted() && obj.getData() != null && obj.getData().size()>0) {
					mView.setViewState(false,false,"");
					mView.setViewData(obj.getData());
				}else {

					mView.setViewState(true,false, obj != null ? obj.getExceptionMsg() : "");

				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {

				/**
				 * 没有网络时显示
				 */
				mView.setViewState(true,isNoNetWork,"");


			}
		}, ResReprotTaskList.class);

	}

	@Override
	public void onTaskToNextActivity(ResReprotTaskList.DataBean dataBean,int postion) {

		// No request is made while logged out, so the user has to pick the task again after
		// logging in.
		if (!ILoginService.getIntance().isUserLogin()){
			LoginActivity.startLogin(context);
		}else {
			mView.showProgress();
			ReqGetTaskEventList reqGetTaskEventList = new ReqGetTaskEventList();
			// The chosen task's ID is sent as the classify ID that selects its events.
			reqGetTaskEventList.setClassifyId(dataBean.getId());
			HttpUtil.getHttpData(reqGetTaskEventList, HttpUtils.getReprotTaskEventListUrl(), new ICallBack<ResGetTaskEventList>() {
				@Override
				public void success(ResGetTaskEventList obj) {
					// Progress is dismissed first, so both the toast and the new screen appear
					// without a spinner over them.
					mView.disMissProgress();

					if (obj==null || !obj.isIsCompleted() || obj.getData() == null || obj.getData().size() <= 0) {
						// The fixed text is shown only for a null reply; a non-null reply that is
						// incomplete or empty shows the server's exception message.
						BaseToast.getInstance(context,obj==null?"暂无事件":obj.getExceptionMsg()).show();
					}else {
						ReportTaskMapActivity.startActivity(context,obj.getData());
					}
				}

				@Override
				public void fail(String errMsg, boolean isNoNetWork) {
					mView.disMissProgress();
					TextUtil.showNetState(context, isNoNetWork);
				}
			}, ResGetTaskEventList.class);
		}
	}
}
