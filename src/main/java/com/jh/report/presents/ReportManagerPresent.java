/*
 * Loads management statistics for the stored app, organization and user IDs and reports them to a
 * list view. getHttpData shows progress and posts the request. The callback either hands over the
 * data list or switches the view to its error state with the server message or the no-network
 * flag.
 */
package com.jh.report.presents;

import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.report.impl.IViewReportManagerPresent;
import com.jh.report.model.req.ReportManageBeanReq;
import com.jh.report.model.res.ReportManageBeanRes;
import com.jh.report.utils.HttpUtils;

public class ReportManagerPresent implements IViewReportManagerPresent.IReportManagerListPersenter {

	private IViewReportManagerPresent.IReportManagerListView mView;
	private String AppId;
	//组织ID
	private String OrgId;
	//人员ID
	private String LoginUserId;
	public ReportManagerPresent(String appId, String orgId, String loginUserId,IViewReportManagerPresent.IReportManagerListView mView) {
		this.AppId = appId;
		this.OrgId = orgId;
		this.LoginUserId = loginUserId;
		this.mView = mView;
	}

	@Override
	public void getHttpData() {
		mView.showManageProgress();
		ReportManageBeanReq req = new ReportManageBeanReq();
		req.setAppId(AppId);
		req.setOrgId(OrgId);
		req.setLoginUserId(LoginUserId);
		HttpUtil.getHttpData(req, HttpUtils.getManageStatisticalDataUrl(), new ICallBack<ReportManageBeanRes>() {

			@Override
				public void success(ReportManageBeanRes obj) {

					// Data is shown only for a completed reply with a non-empty list; anything
					// else, including a null reply, goes to the error branch below.
					if (obj != null && obj.isIsCompleted() && obj.getData() != null && obj.getData().size() > 0) {
						mView.setManageViewState(false,false,"");
						mView.setManageViewData(obj.getData());
					}else {

						mView.setManageViewState(true,false, obj != null ? obj.getExceptionMsg() : "");

					}


			}

			// The error text from HttpUtil is not passed on; only the no-network flag reaches the
			// view.
			@Override
			public void fail(String errMsg, boolean isNoNetWork) {

				/**
				 * 没有网络时显示
				 */
				mView.setManageViewState(true,isNoNetWork,"");
				

			}
		}, ReportManageBeanRes.class);

	}
}
