/*
 * Starts a patrol check for a store, either one given by the caller or one the user picks first.
 * It fetches the store's check options from the server with a background task, validates them, and
 * puts them into the PatrolCheckOptionUtils singleton. It then opens either the photo screen or
 * the option list screen. The context, storeId and taskStoreId fields carry state across the
 * asynchronous callbacks, so each flow must finish before the same instance starts another.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.net.PatrolCheckManagerContants;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolCheckOptionDto;
import com.jh.blackbox.util.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolCheckGetOptionListParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetCheckOptionDataTask;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain helper object, not an Android component, so it must be given a Context before any step
 * can show UI or start screens.
 */
public class PatrolCheckStartOptionActivity {

    /**
     * Set by startCheckStudy or viewActivity; loading and all later steps do nothing while it is
     * null.
     */
    private Context context;
    /**
     * 外部传值 门店即门店ID
     */
    private String storeId = "";
    /**
     * Sent with the option request; it is reset to "" when the store comes from the picker.
     */
    private String taskStoreId = "";


    /**
     * An empty storeId makes the user choose a store first. On that path the check is for the
     * picked store alone, with no task store.
     */
    public void startCheckStudy(Context context, String storeId, String taskStoreId) {
        this.context = context;
        if (TextUtils.isEmpty(storeId)) {
            viewActivity(context);
        } else {
            this.storeId = storeId;
            this.taskStoreId = taskStoreId;
            // Clears options and address left in the singleton by an earlier check before the new
            // load fills it.
            PatrolCheckOptionUtils.getInstance().setOptionClassList(null);
            PatrolCheckOptionUtils.getInstance().setAddress("");
            PatrolCheckOptionUtils.getInstance().setStoreId(storeId);
            PatrolCheckOptionUtils.getInstance().setTaskStoreId(taskStoreId);
            loadCheckOptionData();
        }
    }

    /**
     * Checks the network, then the login, then the store picker implementation. Each failure shows
     * a toast or opens the login screen, and the check stops there.
     */
    public void viewActivity(Context mContext) {
        // The address is cleared even when the context is null and nothing else happens.
        PatrolCheckOptionUtils.getInstance().setAddress("");
        context = mContext;
        if (context != null) {
            PatrolCheckOptionUtils.getInstance().setOptionClassList(null);
            if (!NetStatus.hasNet(context)) {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            } else {
                if (ILoginService.getIntance().isUserLogin()) {
                    ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
                    if (inter != null) {
                        // The picked store arrives in getStoreListSuccess; a null result means the
                        // user may not enter and ends with a toast.
                        inter.startNetStoreListActivity(mContext, "选择门店", false, false, 16, new IGetStoreList() {
                            @Override
                            public void getStoreListSuccess(StoreBaseInfo infos) {
                                if (infos != null) {
                                    storeId = infos.getStoreId();
                                    taskStoreId = "";
                                    PatrolCheckOptionUtils.getInstance().setStoreId(storeId);
                                    PatrolCheckOptionUtils.getInstance().setTaskStoreId(taskStoreId);
                                    // On this path the option list starts as an empty list rather
                                    // than null.
                                    PatrolCheckOptionUtils.getInstance().setOptionClassList(new ArrayList<OptionClass>());
                                    loadCheckOptionData();
                                } else {
                                    BaseToastV.getInstance(context).showToastShort("没有权限进入");
                                }
                            }

                            @Override
                            public void getStoreListFail(String errMsg, boolean isNoNetWork) {
                                // Always shows the no-network toast, whatever errMsg and
                                // isNoNetWork say.
                                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
                            }
                        });
                    } else {
                        BaseToastV.getInstance(context).showToastShort("未开通此业务");
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        }
    }

    /**
     * Builds a one-off task whose initRequest serializes the current storeId and taskStoreId when
     * the request is made, then queues it. Both callbacks hide the progress dialog shown just
     * before.
     */
    private void loadCheckOptionData() {
        if (context != null) {
            if (!NetStatus.hasNet(context)) {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            } else {
                PatrolDialogUtils.showDialogProgress(context, "加载中...");
                GetCheckOptionDataTask typeTask = new GetCheckOptionDataTask(context.getApplicationContext(), new IInspectPatrolCallBack<PatrolCheckOptionDto>() {
                    @Override
                    public void success(PatrolCheckOptionDto obj) {
                        // Returns early when no context is held; in that case the progress dialog
                        // is left as it is.
                        if (context == null) {
                            return;
                        }
                        hiddenProgress();
                        // The examination url and business code are overwritten only when the
                        // response carries them, so earlier values otherwise stay in the
                        // singleton.
                        if (obj.isIsSuccess()) {
                            if (!TextUtils.isEmpty(obj.getData())) {
                                PatrolCheckOptionUtils.getInstance().setExaminationUrl(obj.getData());
                            }
                            if (!TextUtils.isEmpty(obj.getBusinessCode())) {
                                PatrolCheckOptionUtils.getInstance().setBusinessCode(obj.getBusinessCode());
                            }
                            if (obj.getContent() != null && obj.getContent().size() > 0) {
                                checkToCheckActivity(obj.getContent());
                            } else {
                                BaseToastV.getInstance(context).showToastShort("您暂无需要检查的任务");
                            }
                        } else {
                            if (!TextUtils.isEmpty(obj.getMessage())) {
                                BaseToastV.getInstance(context).showToastShort(obj.getMessage());
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        hiddenProgress();
                        BaseToastV.getInstance(context).showToastShort("" + errMsg);
                    }

                }, PatrolCheckManagerContants.GetInspectOptionList()) {
                    @Override
                    public String initRequest() {
                        // The request parameters are the app id, the store id, the user id, the
                        // task store id and an empty string, wrapped in the common outer
                        // parameter.
                        PatrolBaseOutParam getParam = new PatrolBaseOutParam(new PatrolCheckGetOptionListParam(ParamUtils.getAppId(), storeId, ParamUtils.getUserId(), taskStoreId, ""));
                        return GsonUtil.format(getParam);
                    }
                };
                // The task runs on the executor; results come back through the callbacks above.
                JHTaskExecutor.getInstance().addTask(typeTask);
            }
        }
    }

    private void hiddenProgress() {
        PatrolDialogUtils.hiddenDialogProgress();
    }

    /**
     * Validates before storing anything: every class needs at least one option, and every option
     * whose method is not "4" needs at least one guide. The first gap shows a toast and aborts.
     * Options marked not applicable get status "2" during the same pass.
     */
    private void checkToCheckActivity(List<OptionClass> optionClassList) {

        for (OptionClass optionClass : optionClassList) {
            if (optionClass.getInspectOptionList().size() == 0) {
                BaseToastV.getInstance(context).showToastShort("检查项配置数据不完整");
                return;
            }
            List<OptionCheck> checkList = optionClass.getInspectOptionList();
            for (OptionCheck optionCheck : checkList) {
                if (!"4".equals(optionCheck.getInspectMethod())) {
                    if (optionCheck.getInspectOptionGuideList().size() == 0) {
                        BaseToastV.getInstance(context).showToastShort("检查项配置数据不完整");
                        return;
                    }
                }
                if (optionCheck.isSetNotApply()) {
                    // This changes the option objects directly, so options in classes checked
                    // before a failed one keep status "2" even though the list is not stored.
                    optionCheck.setStatus("2");
                }
            }
        }

        PatrolCheckOptionUtils.getInstance().setOptionClassList(optionClassList);
        // The route depends on the check list the singleton derives here. An empty check list
        // opens the option list screen; a non-empty one opens the photo screen.
        PatrolCheckOptionUtils.getInstance().setCheckList();
        if (optionClassList == null || optionClassList.size() == 0) {
            BaseToastV.getInstance(context).showToastShort("您暂无需要检查的任务");
            return;
        }
        if (PatrolCheckOptionUtils.getInstance().getCheckList().size() == 0) {
            turnToCheckOptionList();
        } else {
            turnToCheckStudy();
        }
    }

    private void turnToCheckStudy() {
        Intent tent = new Intent(context, PatrolCheckOptionPhotoActivity.class);
        tent.putExtra("storeId", storeId);
        // The photo screen starts at the first class, option and guide.
        tent.putExtra("nowOptionClassPosition", 0);
        tent.putExtra("nowOptionCheckPosition", 0);
        tent.putExtra("nowOptionGuidePosition", 0);
        // SINGLE_TOP reuses an instance of the screen already on top of the stack instead of
        // stacking a second one.
        tent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(tent);
    }

    private void turnToCheckOptionList() {
        // Only the store id goes in the intent; the options were put in PatrolCheckOptionUtils
        // just before this.
        Intent tent = new Intent(context, PatrolCheckOptionListActivity.class);
        tent.putExtra("storeId", storeId);
        tent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(tent);
    }
}
