/*
 * Lazily creates a singleton that posts report requests through HttpUtil and passes results to the
 * listeners set on it. getConfigHttpData sends the app id to the GetConfig endpoint and hides the
 * shared progress dialog on either outcome. On a completed reply with data, it calls the config
 * listener and then stores the reply in ReportSharePreferences. getGetTodayByPersonageData also
 * sends the last logged-in user id and forwards only a completed reply. Each listener is a single
 * field, so setting one replaces the previous one, and failures reach neither listener.
 */
package com.jh.report.utils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.report.model.req.ReqReprotTaskList;
import com.jh.reprotinterface.data.GetConfigData;
import com.jh.reprotinterface.data.GetTodayByPersonageData;
import com.jh.reprotinterface.interfaces.OnReportConfigCallBack;
import com.jh.reprotinterface.interfaces.OnReportTodayByPersonageCallBack;

public class ReportConfigHttp {

    private static ReportConfigHttp mReportConfigHttp = null;

    public static ReportConfigHttp getInstance() {
        if (null != mReportConfigHttp) {
            return mReportConfigHttp;
        }
        mReportConfigHttp = new ReportConfigHttp();
        return mReportConfigHttp;
    }

    private OnReportConfigCallBack mOnReportConfigCallBack;

    private OnReportTodayByPersonageCallBack mOnReportTodayByPersonageCallBack;

    public void setOnReportConfigCallBack(OnReportConfigCallBack mOnReportConfigCallBack) {
        this.mOnReportConfigCallBack = mOnReportConfigCallBack;
    }

    public void setmOnReportTodayByPersonageCallBack(OnReportTodayByPersonageCallBack mOnReportTodayByPersonageCallBack) {
        this.mOnReportTodayByPersonageCallBack = mOnReportTodayByPersonageCallBack;
    }

    public void getConfigHttpData(){
        ReqReprotTaskList reqReprotTaskList = new ReqReprotTaskList();
        reqReprotTaskList.setAppId(AppSystem.getInstance().getAppId());
        HttpUtil.getHttpData(reqReprotTaskList, HttpUtils.getGetConfig(), new ICallBack<GetConfigData>() {
            @Override
            public void success(GetConfigData obj) {
                // Dismisses whatever dialog InspectSelfDialogUtils currently holds, before the
                // reply is checked.
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (obj != null && obj.isIsCompleted() && null != obj.getData()) {
                    if(mOnReportConfigCallBack!=null){
                        // The listener runs before the reply is saved, so reading
                        // ReportSharePreferences.getConfigData inside it returns the previously
                        // stored value.
                        mOnReportConfigCallBack.onReportConfig(obj);
                    }
                    ReportSharePreferences.getInstance().saveGetConfigData(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                InspectSelfDialogUtils.hiddenDialogProgress();
            }
        },GetConfigData.class);
    }


    public void getGetTodayByPersonageData(){
        ReqReprotTaskList reqReprotTaskList = new ReqReprotTaskList();
        reqReprotTaskList.setAppId(AppSystem.getInstance().getAppId());
        // Same request type as the config call, with the reporter code added from the last
        // logged-in user id.
        reqReprotTaskList.setQuestionReporterCode(ILoginService.getIntance().getLastUserId());
        HttpUtil.getHttpData(reqReprotTaskList, HttpUtils.getGetTodayByPersonageId(), new ICallBack<GetTodayByPersonageData>() {
            @Override
            public void success(GetTodayByPersonageData obj) {
                if (obj != null && obj.isIsCompleted() && null != obj.getData()) {
                    if(mOnReportTodayByPersonageCallBack!=null){
                        mOnReportTodayByPersonageCallBack.onReportGetTodayByPersonage(obj);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {

            }
        },GetTodayByPersonageData.class);
    }

}
