/*
 * Drives a question-detail screen: it loads the record, queries its status, claims it, and submits
 * a check result with photos. getHttpData stores the loaded record in particularData, and the
 * submit and claim callbacks later pass it to the activity's showCheck and showToCheck.
 * gotoCheckAndSubmitResult saves the images, text, store type and location into fields. It then
 * uploads the images that lack a server path through an upload dialog obtained from ImplerControl,
 * and calls submiteCheckResult, which reads those fields. The progress shown when a submit starts
 * is dismissed on each upload failure, upload cancel, partial upload and submit response.
 */
package com.jh.report.presents;

import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.report.activitys.AppearParticularsActivity;
import com.jh.report.impl.IViewAppearParticularsPresent;
import com.jh.report.model.ReportImgDto;
import com.jh.report.model.req.AppearParticularsBeanReq;
import com.jh.report.model.req.QuestionStatusBeanReq;
import com.jh.report.model.req.ReqSubmitAppearPart;
import com.jh.report.model.req.ReqSubmiteReprotCheckState;
import com.jh.report.model.res.AppearParticularsBeanRes;
import com.jh.report.model.res.QuestionStatusBeanRes;
import com.jh.report.model.res.ResSubmitAppearPart;
import com.jh.report.model.res.ResSubmiteReprotCheckState;
import com.jh.report.utils.HttpUtils;
import com.jh.util.GUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppearParticularsPresent implements IViewAppearParticularsPresent.IParticularsListPersenter {

    private IViewAppearParticularsPresent.IParticularsListView mView;
    /**
     * Serves both as the Android context for toasts, network checks and the upload dialog, and as
     * the target of showCheck and showToCheck.
     */
    private AppearParticularsActivity context;
    private String Id;
    private String AppId;
    private String OrgId;
    private String LoginUserId;
    /**
     * location, lat, lng, StoreTypeCode, images and editText are stored by
     * gotoCheckAndSubmitResult. This lets submiteCheckResult read them when it runs later from
     * inside an upload callback.
     */
    private String location;
    private String lat,lng;
    private String StoreTypeCode;
    /**
     * Holds the record from the last successful getHttpData. It is null until then and is handed
     * unchanged to the activity after a submit or claim.
     */
    private AppearParticularsBeanRes.DataBean particularData;
    private List<ReportImgDto> images;
    private String editText;

    public AppearParticularsPresent(IViewAppearParticularsPresent.IParticularsListView mView,
                                AppearParticularsActivity context,String id,String appid,String orgid,String LoginUserId){
        this.mView = mView;
        this.context = context;
        Id = id;
        AppId = appid;
        OrgId = orgid;
        this.LoginUserId = LoginUserId;
    }

    @Override
    public void getHttpData(int state) {
        mView.showParticularsProgress();
        AppearParticularsBeanReq req = new AppearParticularsBeanReq();
        req.setId(Id);
        req.setAppId(AppId);
        req.setOrgId(OrgId);
        req.setLoginUserId(LoginUserId);
        String url = HttpUtils.getByFilterAndIdUrl();
        // A state of 1 selects the fetch-by-id URL. Any other value keeps the filter-and-id URL.
        if (state == 1) {
            url = HttpUtils.getById();
        }
        HttpUtil.getHttpData(req, url, new ICallBack<AppearParticularsBeanRes>() {
            @Override
            public void success(AppearParticularsBeanRes obj) {
                // Only a completed response that carries data replaces particularData. On any
                // other result the previously loaded record stays in place.
                if (obj != null&&obj.isIsCompleted()&&obj.getData()!=null) {
                    mView.setNetViewState(false, false, "");
                    particularData = obj.getData();
                    mView.setViewData(obj.getData());
                } else {
                    mView.setNetViewState(true, false, obj != null ? obj.getExceptionMsg() : "");
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mView.setNetViewState(true, isNoNetWork, "");
            }
        }, AppearParticularsBeanRes.class);
    }

    @Override
    public void getQuStatus(String id, final boolean isGiveUp) {
        QuestionStatusBeanReq req = new QuestionStatusBeanReq();
        req.setId(id);
        HttpUtil.getHttpData(req, HttpUtils.getQuestionStatusById(), new ICallBack<QuestionStatusBeanRes>() {
            @Override
            public void success(QuestionStatusBeanRes obj) {
                if (obj != null&&obj.isIsCompleted()) {
                    // A completed response goes to the view with isGiveUp passed through
                    // unchanged. The presenter does not read the status itself.
                    mView.showTos(obj,isGiveUp);
                } else {
                    // The toast shows the server message only when it is non-empty; otherwise it
                    // shows "提交失败".
                    BaseToast.getInstance(context, (obj!=null&&!TextUtils.isEmpty(obj.getExceptionMsg()))?obj.getExceptionMsg():"提交失败").show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                TextUtil.showNetState(context,isNoNetWork);
            }
        }, QuestionStatusBeanRes.class);
    }

    @Override
    public void upLoadHttp(final ReportImgDto dto) {
        // Without a network this method does nothing. Unlike upLoadHttpList, it reports no
        // failure.
        if (NetStatus.hasNet(context)) {
            List<UploadFileInfo> uploadFileInfo = new ArrayList<UploadFileInfo>();
            UploadFileInfo info = new UploadFileInfo();
            info.setFileLocalPath(dto.getLocalPath());
            info.setUploadFileType(UploadFileType.picture);
            info.setFileName("Img_" + GUID.getGUID() + ".jpg");
            uploadFileInfo.add(info);
            //通过反射调用上传接口
            IUpLoadDialogManager iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance()
                    .getImpl("upload", "IUpLoadDialogManager", null);
            // When no upload implementation is registered, the call quietly ends here.
            if (iUpLoadDialogManager != null) {
                iUpLoadDialogManager.initUploadDialog(context);
                iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
                iUpLoadDialogManager.setUploadResultListener(new IUploadResultListener() {
                    @Override
                    public void onFail(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(List<UploadFileInfo> infos) {

                        // Only the first returned file's URL is written into dto. Because onFail
                        // and onCancle are empty, dto's upload path stays as it was on failure or
                        // cancel.
                        if (infos != null && infos.size() > 0) {
                            UploadFileInfo info = infos.get(0);
                            dto.setUpLoadPath(info.getFileNetUrl());
                        }
                    }

                    @Override
                    public void onCancle() {

                    }
                });
                iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
            }
        }
    }

    /**
     * Batch form of upLoadHttp: one dialog for all given images, reporting to the caller's
     * listener. With no network or no registered uploader, the listener's onFail is called.
     */
    private void upLoadHttpList(List<ReportImgDto> dtos,IUploadResultListener iUploadResultListener) {
        if (NetStatus.hasNet(context)) {
            List<UploadFileInfo> uploadFileInfo = new ArrayList<UploadFileInfo>();
            // Each dto gets its own UploadFileInfo carrying the dto's local path.
            // gotoCheckAndSubmitResult's onSuccess later uses that path as the key to match
            // results back to images.
            for(ReportImgDto dto : dtos){
                UploadFileInfo info = new UploadFileInfo();
                info.setFileLocalPath(dto.getLocalPath());
                info.setUploadFileType(UploadFileType.picture);
                info.setFileName("Img_" + GUID.getGUID() + ".jpg");
                uploadFileInfo.add(info);
            }
            //通过反射调用上传接口
            IUpLoadDialogManager iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance()
                    .getImpl("upload", "IUpLoadDialogManager", null);
            if (iUpLoadDialogManager != null) {
                iUpLoadDialogManager.initUploadDialog(context);
                iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
                iUpLoadDialogManager.setUploadResultListener(iUploadResultListener);
                iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
                // This return skips the onFail call below. That call is therefore reached only
                // when there is no network or no registered uploader.
                return;
            }
        }
        iUploadResultListener.onFail("");
    }

    @Override
    public void gotoCheckAndSubmitResult(final List<ReportImgDto> images,
                                         String edittext,
                                         String storeTypeCode,
                                         String location,
                                         String lat,String lng) {
        this.location = location;
        this.lat = lat;
        this.lng = lng;
        StoreTypeCode = storeTypeCode;
        this.images = images;
        this.editText = edittext;
        mView.showParticularsProgress();
        if (images!=null&&images.size()>0){
            // Maps each local path to its image so that upload results, which carry the local
            // path, can be matched back to it. If two images share a local path, the map keeps
            // only the last one.
            final HashMap<String,ReportImgDto> listHashMap = new HashMap<String,ReportImgDto>();
            List<ReportImgDto> toUpload = new ArrayList<ReportImgDto>();
            // allUploaded stays true only when every real image (not the add slot) already has an
            // uploaded path. In that case the upload step is skipped and the result is submitted
            // directly.
            boolean allUploaded = true;
            for (ReportImgDto model : images){
                // The add slot (isAdd) is never uploaded, and submiteCheckResult leaves it out of
                // the image URLs.
                if (!model.isAdd()&& TextUtils.isEmpty(model.getUpLoadPath())){
                    if (allUploaded){
                        allUploaded = false;
                    }
                    listHashMap.put(model.getLocalPath(),model);
                    toUpload.add(model);
                }
            }
            if (allUploaded){
                submiteCheckResult();
            }else{
                upLoadHttpList(toUpload, new IUploadResultListener() {
                    @Override
                    public void onFail(String errorMsg) {
                        mView.disMissProgress();
                        BaseToast.getInstance(context,"提交失败").show();
                    }

                    @Override
                    public void onSuccess(List<UploadFileInfo> infos) {
                        // Writes each returned URL back through the local-path map, then re-checks
                        // every real image. For example, with three images of which two were
                        // uploaded earlier and one now, all three have paths and the submit goes
                        // ahead. If any image is still without a path, the user gets "提交失败" and
                        // nothing is submitted.
                        if (infos!=null&&infos.size()>0){
                            for (UploadFileInfo info : infos){
                                ReportImgDto data = listHashMap.get(info.getFileLocalPath());
                                if (data!=null){
                                    data.setUpLoadPath(info.getFileNetUrl());
                                }
                            }
                        }
                        boolean ifAllUp = true;
                        for (ReportImgDto model : images){
                            if (!model.isAdd()&& TextUtils.isEmpty(model.getUpLoadPath())){
                                ifAllUp = false;
                                break;
                            }
                        }
                        if (ifAllUp){
                            submiteCheckResult();
                        }else{
                            BaseToast.getInstance(context,"提交失败").show();
                            mView.disMissProgress();
                        }
                    }

                    @Override
                    public void onCancle() {
                        mView.disMissProgress();
                        BaseToast.getInstance(context,"提交失败").show();
                    }
                });
            }
        }else{
            // A null or empty image list submits at once with an empty image URL list.
            submiteCheckResult();
        }
    }

    /**
     * Builds the submit request from the fields that gotoCheckAndSubmitResult stored. If it is
     * called directly, it uses whatever those fields last held.
     */
    public void submiteCheckResult(){
        ReqSubmitAppearPart part = new ReqSubmitAppearPart();
        List<String> imageSt = new ArrayList<String>();
        if (images!=null&&images.size()>0){
            for (ReportImgDto model : images){
                if (!model.isAdd()) {
                    // In the gotoCheckAndSubmitResult flow, every non-add image has a non-empty
                    // upload path by the time this runs.
                    imageSt.add(model.getUpLoadPath());
                }
            }
        }
        part.setId(Id);
        part.setImageUrls(imageSt);
        // The operation code is the login service's last user id, and the operation name is its
        // account.
        part.setOperationCode(ILoginService.getIntance().getLastUserId());
        part.setOperationName(ILoginService.getIntance().getAccount());
        part.setOperationDesc(editText);
        part.setStoreTypeCode(StoreTypeCode);
        part.setOperationFixedLocation(location);
        part.setOperationFixedLatitude(lat);
        part.setOperationFixedLongitude(lng);
        HttpUtil.getHttpData(part, HttpUtils.getSaveQuestionToChecked(), new ICallBack<ResSubmitAppearPart>() {
            @Override
            public void success(ResSubmitAppearPart obj) {
                // Progress is dismissed before the result is examined, so it closes on both
                // success and failure responses.
                mView.disMissProgress();
                if (obj!=null&&obj.isIsCompleted()){
                    // The activity receives particularData, which is null if no getHttpData call
                    // has succeeded yet.
                    context.showCheck(particularData);
                    BaseToast.getInstance(context, (!TextUtils.isEmpty(obj.getExceptionMsg()))?obj.getExceptionMsg():"提交成功").show();
                }else{
                    // When a response object exists, its exception message is shown as it is, even
                    // if empty. "提交失败" is used only for a null response.
                    BaseToast.getInstance(context, obj!=null?obj.getExceptionMsg():"提交失败").show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                TextUtil.showNetState(context,isNoNetWork);
                mView.disMissProgress();
            }
        }, ResSubmitAppearPart.class);
    }


    @Override
    public void submiteCheckState() {
        ReqSubmiteReprotCheckState checkState = new ReqSubmiteReprotCheckState();
        checkState.setId(Id);
        checkState.setChargeCode(ILoginService.getIntance().getLastUserId());
        checkState.setChargeName(ILoginService.getIntance().getLoginUserName());
        HttpUtil.getHttpData(checkState, HttpUtils.getSaveQuestionToWaitingCheck(), new ICallBack<ResSubmiteReprotCheckState>() {
            @Override
            public void success(ResSubmiteReprotCheckState obj) {
                if (obj !=null&&obj.isIsCompleted()){
                    // On a completed claim the activity gets the loaded record. The toast prefers
                    // a non-empty server message and otherwise shows "领取成功".
                    context.showToCheck(particularData);
                    BaseToast.getInstance(context, (!TextUtils.isEmpty(obj.getExceptionMsg()))?obj.getExceptionMsg():"领取成功").show();
                }else{
                    BaseToast.getInstance(context, (obj!=null&&!TextUtils.isEmpty(obj.getExceptionMsg()))?obj.getExceptionMsg():"领取失败").show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                TextUtil.showNetState(context,isNoNetWork);
            }
        }, ResSubmiteReprotCheckState.class);
    }
}
