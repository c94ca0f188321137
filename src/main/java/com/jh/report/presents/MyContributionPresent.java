/*
 * Fetches the reports filed under one reporter code in one app and hands them to a view, without
 * paging. getHttpData shows progress, sends both values to the contribution URL, and the callback
 * sets an empty, error or data state.
 */
package com.jh.report.presents;

import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.report.impl.IViewMyContributionPresent;
import com.jh.report.model.req.MyContributionBeanReq;
import com.jh.report.model.res.MyContributionBeanRes;
import com.jh.report.utils.HttpUtils;

public class MyContributionPresent implements IViewMyContributionPresent.IMyListPersenter {

    private IViewMyContributionPresent.IMyListView mView;
    private String QuestionReporterCode;
    private String AppId;

    public MyContributionPresent(IViewMyContributionPresent.IMyListView mView,
                                 String QuestionReporterCode,
                                 String appid){
        this.mView = mView;
        this.QuestionReporterCode = QuestionReporterCode;
        AppId = appid;
    }

    @Override
    public void getHttpData() {
        mView.showMyConProgress();
        MyContributionBeanReq req = new MyContributionBeanReq(QuestionReporterCode,AppId);
        HttpUtil.getHttpData(req, HttpUtils.getMyContributionUrl(), new ICallBack<MyContributionBeanRes>() {
            @Override
            public void success(MyContributionBeanRes obj) {
                if (obj != null&&obj.isIsCompleted()) {
                    // A completed response with null data or zero questions counts as empty and
                    // shows "暂无数据". Only a response with one or more questions reaches
                    // setMyConViewData.
                    if (obj.getData()==null||obj.getData().getQuestions().size()<=0){
                        mView.setMyConViewState(true,false,"暂无数据");
                    }else{
                        mView.setMyConViewState(false,false,"");
                        mView.setMyConViewData(obj.getData());
                    }
                } else {
                    // An incomplete response shows the server's exception message; a null response
                    // shows an empty string.
                    mView.setMyConViewState(true,false, obj != null ? obj.getExceptionMsg() : "");
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // A transport failure passes the no-network flag to the view and drops errMsg.
                mView.setMyConViewState(true, isNoNetWork, "");
            }
        }, MyContributionBeanRes.class);
    }
}
