/*
 * Fetches statistics for one app, organization and user and pushes the outcome into a view.
 * getHttpData shows a progress state, sends the three stored IDs through HttpUtil, and the
 * anonymous callback maps the reply onto the view: the data when the reply is complete with a
 * non-empty statistics list, otherwise an error state carrying the server message or the
 * no-network flag.
 */
package com.jh.report.presents;

import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.report.activitys.PreciseControlActivity;
import com.jh.report.impl.IViewPreciseControlPresent;
import com.jh.report.model.req.PreciseControlTitleBeanReq;
import com.jh.report.model.res.PreciseControlTitleBeanRes;
import com.jh.report.utils.HttpUtils;

public class PreciseControlListPresent implements IViewPreciseControlPresent.IPreciseControlListPersenter {

	private IViewPreciseControlPresent.IPreciseControltListView mView;
	private String AppId;
	//组织ID
	private String OrgId;
	//人员ID
	private String LoginUserId;
	private PreciseControlActivity preciseControlActivity;

	public PreciseControlListPresent(PreciseControlActivity mPreciseControlActivity,
			IViewPreciseControlPresent.IPreciseControltListView mView, String AppId, String OrgId, String LoginUserId) {

		this.mView = mView;
		this.AppId = AppId;
		this.OrgId = OrgId;
		this.LoginUserId = LoginUserId;
		this.preciseControlActivity = mPreciseControlActivity;

	}

	@Override
	public void getHttpData() {
		mView.showPreciseProgress();
		PreciseControlTitleBeanReq req = new PreciseControlTitleBeanReq();
		req.setAppId(AppId);
		req.setOrgId(OrgId);
		req.setLoginUserId(LoginUserId);
		HttpUtil.getHttpData(req, HttpUtils.getStatisticalDataUrl(), new ICallBack<PreciseControlTitleBeanRes>() {



			@Override
			public void success(PreciseControlTitleBeanRes obj) {

				// All four checks must pass before data is shown; a completed reply whose
				// statistics list is empty goes to the same branch as a failed one.
				if (obj != null &&
						obj.isIsCompleted() && obj.getData() != null && obj.getData().getStatisticaData().size() > 0) {
					mView.setPreciseViewState(false,false,"");
					mView.setPreciseViewData(obj.getData());

				}else {

					// The admin flag is only pushed on this path, so the view still learns it when
					// there are no statistics to show.
					if (obj!=null && obj.getData()!=null) {
						mView.adminSetting(obj.getData().isAdmin());
					}
					// A null reply yields an empty message instead of dereferencing obj.
					mView.setPreciseViewState(true,false, obj != null ? obj.getExceptionMsg() : "");

				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {

				/**
				 * 没有网络时显示
				 */
				mView.setPreciseViewState(true,isNoNetWork,"");


			}
		}, PreciseControlTitleBeanRes.class);

	}
}
