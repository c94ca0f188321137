/*
 * Loads one page of a question list for a fixed status and passes the result to a view. The
 * constructor fixes page size, status, app, org and user. Each getHttpData call adds the page
 * index, sends the request through HttpUtil to the manage-by-status URL, and its callback either
 * shows data, shows an empty or error state, or makes no view call at all.
 */
package com.jh.report.presents;

import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.report.impl.IViewAppearListPresent;
import com.jh.report.model.req.AppearListBeanReq;
import com.jh.report.model.res.AppearListBeanRes;
import com.jh.report.utils.HttpUtils;

public class AppearListPresent implements IViewAppearListPresent.IAppearListPersenter {

    private IViewAppearListPresent.IAppearListView mView;
    private int PageSize;
    private int QuestionStatus;
    private String AppId;
    private String OrgId;
    private String LoginUserId;

    public AppearListPresent(IViewAppearListPresent.IAppearListView mView,
                             int PageSize,
                             int QuestionStatus,
                             String appid,
                             String orgid,
                             String LoginUserId){
        this.mView = mView;
        this.PageSize = PageSize;
        this.QuestionStatus = QuestionStatus;
        AppId = appid;
        OrgId = orgid;
        this.LoginUserId = LoginUserId;
    }

    @Override
    public void getHttpData(final int PageIndex) {
        AppearListBeanReq req = new AppearListBeanReq();
        req.setPageIndex(PageIndex);
        req.setPageSize(PageSize);
        req.setQuestionStatus(QuestionStatus);
        req.setAppId(AppId);
        req.setOrgId(OrgId);
        req.setLoginUserId(LoginUserId);
        HttpUtil.getHttpData(req, HttpUtils.getManageByQuestionStatusUrl(), new ICallBack<AppearListBeanRes>() {
            @Override
            public void success(AppearListBeanRes obj) {
                // A completed response with at least one row clears the state overlay with (false,
                // false, "") and then hands the page's data to the view.
                if (obj != null&&obj.isIsCompleted()) {
                    if (obj.getData()!=null&&obj.getData().getDatas().size()>0){
                        mView.setAppearViewState(false,false,"");
                        mView.setAppearViewData(obj.getData());
                    }else{
                        // An empty result shows "暂无数据" only for page 1. For a later page the view
                        // gets no call, so reaching the end of the list changes nothing on screen.
                        if (PageIndex==1) {
                            mView.setAppearViewState(true, false, "暂无数据");
                        }
                    }
                } else {
                    // A failed or incomplete response likewise updates only page 1. It shows the
                    // server's exception message when a response object exists, and an empty
                    // string when it is null.
                    if (PageIndex == 1) {
                        mView.setAppearViewState(true, false, obj != null ? obj.getExceptionMsg() : "");
                    }
                }
            }
            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // A transport failure updates the state for every page index. It passes the
                // no-network flag and drops errMsg.
                mView.setAppearViewState(true,isNoNetWork, "");
            }
        }, AppearListBeanRes.class);
    }

}
