/*
 * Loads one page of questions for a fixed status from the by-status URL and passes it to a
 * fragment view. The constructor fixes page size, status, app, org and user, and each getHttpData
 * call adds the page index. Unlike the other list presenters, it shows "暂无数据" both when a response
 * fails and when it is empty.
 */
package com.jh.report.presents;

import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.report.impl.IViewPreciseControlFragmentPresent;
import com.jh.report.model.req.PreciseControlListBeanReq;
import com.jh.report.model.res.PreciseControlListBeanRes;
import com.jh.report.utils.HttpUtils;

public class PreciseControlListFragmentPresent implements IViewPreciseControlFragmentPresent.IPreciseControlFragmentListPersenter {

    private IViewPreciseControlFragmentPresent.IPreciseControlFragmentListView mView;
    private int PageSize;
    private int QuestionStatus;
    private String AppId;
    private String OrgId;
    private String LoginUserId;

    public PreciseControlListFragmentPresent(IViewPreciseControlFragmentPresent.IPreciseControlFragmentListView mView,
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
        PreciseControlListBeanReq req = new PreciseControlListBeanReq();
        req.setPageSize(PageSize);
        req.setQuestionStatus(QuestionStatus);
        req.setAppId(AppId);
        req.setOrgId(OrgId);
        req.setLoginUserId(LoginUserId);
        req.setPageIndex(PageIndex);
        HttpUtil.getHttpData(req, HttpUtils.getByQuestionStatusUrl(), new ICallBack<PreciseControlListBeanRes>() {
            @Override
            public void success(PreciseControlListBeanRes obj) {
                // A null or incomplete response on page 1 shows "暂无数据" rather than the server's
                // message. On later pages it makes no view call.
                if (obj == null||!obj.isIsCompleted()) {
                    if (PageIndex==1) {
                        mView.setPreciseFragmentViewState(true, false, "暂无数据");
                    }
                } else if (obj.getData()!=null&&obj.getData().getDatas().size()>0){
                    mView.setPreciseFragmentViewState(false,false,"");
                    mView.setPreciseFragmentViewData(obj.getData());
                } else if (PageIndex==1){
                    mView.setPreciseFragmentViewState(true,false,"暂无数据");
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // A transport failure sets the error state for every page index, passing only the
                // no-network flag.
                mView.setPreciseFragmentViewState(true,isNoNetWork, "");
            }
        }, PreciseControlListBeanRes.class);
    }

}
