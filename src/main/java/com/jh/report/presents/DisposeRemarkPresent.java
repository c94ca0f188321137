/*
 * Marks a question as invalid with a remark. The constructor fixes the record id, the org and the
 * operator's location. submiteNoState adds the login user's id and name plus the description,
 * posts to the save-to-invalid URL, and reports the outcome as a toast. Only a completed response
 * reaches the view, through setDisposeViewData.
 */
package com.jh.report.presents;

import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.common.login.ILoginService;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.activitys.DisposeRemarkActivity;
import com.jh.report.impl.IViewDisposeRemarkPresent;
import com.jh.report.model.req.ToInvalidBeanReq;
import com.jh.report.model.res.ToInvalidBeanRes;
import com.jh.report.utils.HttpUtils;

public class DisposeRemarkPresent implements IViewDisposeRemarkPresent.IAppearListPersenter {

    private IViewDisposeRemarkPresent.IAppearListView mView;
    private String Id;
    private String OrgId;
    private DisposeRemarkActivity context;
    private String OperationFixedLocation;
    private String OperationFixedLongitude;
    private String OperationFixedLatitude;

    /**
     * The coordinates arrive in the order lng, then lat. A caller that passes them as lat, lng
     * stores latitude in the longitude field and longitude in the latitude field.
     */
    public DisposeRemarkPresent(IViewDisposeRemarkPresent.IAppearListView mView,
                                DisposeRemarkActivity context,
                                String id,
                                String orgid,
                                String location,
                                String lng,
                                String lat){
        this.mView = mView;
        Id = id;
        OrgId = orgid;
        this.context = context;
        OperationFixedLocation = location;
        OperationFixedLongitude = lng;
        OperationFixedLatitude = lat;
    }

    @Override
    public void submiteNoState(String des) {
        ToInvalidBeanReq req = new ToInvalidBeanReq();
        req.setId(Id);
        req.setOrgId(OrgId);
        req.setOperationCode(ILoginService.getIntance().getLastUserId());
        req.setOperationName(ILoginService.getIntance().getLoginUserName());
        // des is sent exactly as given; no empty check is made here.
        req.setOperationDesc(des);
        req.setOperationFixedLocation(OperationFixedLocation);
        req.setOperationFixedLongitude(OperationFixedLongitude);
        req.setOperationFixedLatitude(OperationFixedLatitude);
        HttpUtil.getHttpData(req, HttpUtils.getSaveToInvalidUrl(), new ICallBack<ToInvalidBeanRes>() {
            @Override
            public void success(ToInvalidBeanRes obj) {
                if (obj != null&&obj.isIsCompleted()) {
                    // The toast prefers a non-empty server message over "提交成功". After the toast,
                    // the view receives the whole response.
                    BaseToast.getInstance(context, (!TextUtils.isEmpty(obj.getExceptionMsg()))?obj.getExceptionMsg():"提交成功").show();
                    mView.setDisposeViewData(obj);
                } else {
                    // When a response object exists, its message is shown as it is, even if empty.
                    // "提交失败" is used only for a null response.
                    BaseToast.getInstance(context, obj!=null?obj.getExceptionMsg():"提交失败").show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // A transport failure only shows the network-state toast; the view is not called.
                TextUtil.showNetState(context,isNoNetWork);
            }
        }, ToInvalidBeanRes.class);
    }

}
