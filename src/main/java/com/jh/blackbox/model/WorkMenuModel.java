/*
 * Issues the work-menu screen's network calls and hands the results to view callbacks: a
 * page-permission query, a paged work-list fetch and a follow toggle. The first two go through
 * HttpUtil.getHttpData, with parameters built from ParamUtils plus the type and paging fields set
 * on this model. The follow call is a RequestToFollowdTask run on the shared JHTaskExecutor. The
 * model never updates its own paging state, so callers set the timestamp before each list request.
 */
package com.jh.blackbox.model;

import android.content.Context;
import android.util.Log;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.blackbox.impl.FollowSeccessedInterface;
import com.jh.blackbox.req.ReqFollowParams;
import com.jh.blackbox.req.ReqPermissionParams;
import com.jh.blackbox.req.ReqWorkListParams;
import com.jh.blackbox.resp.PagePermissionResult;
import com.jh.blackbox.resp.ResBask;
import com.jh.blackbox.task.RequestToFollowdTask;
import com.jh.blackbox.util.HttpUtils;
import com.jh.blackbox.util.ParamUtils;
import com.jh.blackbox.view.IWorkMenuListView;
import com.jh.blackbox.view.IWorkMenuPermissonView;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.util.GsonUtil;

/**
 * 获取工作清单事件类
 */

public class WorkMenuModel {

    /**
     * Paging cursor for the work list. It stays null until a caller sets it and is sent unchanged
     * with each list request.
     */
    private String mLastTimeStamp;
    private String mBizType;
    private Context mContext;
    /**
     * This is 0 unless setPageSize is called, because an int field defaults to zero.
     */
    private int pageSize;

    public WorkMenuModel(Context context) {
        this.mContext = context;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setmBizType(String mBizType) {
        this.mBizType = mBizType;
    }

    public void setmLastTimeStamp(String mLastTimeStamp) {
        this.mLastTimeStamp = mLastTimeStamp;
    }

    public String getmLastTimeStamp() {
        return mLastTimeStamp;
    }

    /**
     * Both outcomes call the view without a null check, so a non-null view is required. On failure
     * the no-network flag is dropped.
     */
    public void requestPagePermission(final IWorkMenuPermissonView mIWorkMenuPermissonView) {
        ReqPermissionParams reqPermissionParams = new ReqPermissionParams(ParamUtils.getUserId(), ParamUtils.getOrgId(), ParamUtils.getApplicationContext());
        HttpUtil.getHttpData(reqPermissionParams, HttpUtils.getPagePermission(), new ICallBack<PagePermissionResult>() {
            @Override
            public void success(PagePermissionResult obj) {
                Log.e("wlj", "-----标签:" + obj.getSuccess());
                mIWorkMenuPermissonView.pagePermissionCallBack(obj);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mIWorkMenuPermissonView.onWorkMenuPerFail(errMsg);

            }
        }, PagePermissionResult.class);
    }

    public void requestWorkList(final IWorkMenuListView iWorkMenuListView) {
        ReqWorkListParams reqWorkListParams = new ReqWorkListParams();
        reqWorkListParams.setUserId(ParamUtils.getUserId());
        reqWorkListParams.setBizType(mBizType);
        reqWorkListParams.setLastTimeStamp(mLastTimeStamp);
        reqWorkListParams.setPageSize(pageSize);
        reqWorkListParams.setOrgId(ParamUtils.getOrgId());
        reqWorkListParams.setAppId(ParamUtils.getAppId());
        reqWorkListParams.setApplicat(ParamUtils.getApplicationContext());
        // The response stays a raw String and the view does the parsing. A null view makes both
        // outcomes do nothing.
        HttpUtil.getHttpData(reqWorkListParams, HttpUtils.getWorkMenuList(), new ICallBack<String>() {

            @Override
            public void success(String obj) {
                Log.e("wlj", "---工作清单success:" + obj);
                if (iWorkMenuListView != null) {
                    iWorkMenuListView.workMenuListCallBack(obj);
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (iWorkMenuListView != null) {
                    iWorkMenuListView.onWorkMenuFail(errMsg);
                }
            }
        }, String.class);

    }

    /**
     * isFollowed is the state before the toggle; the listener receives the state after it.
     */
    public void requestFollow(final String branchId, final int position, final String isFollowed, final FollowSeccessedInterface followListener) {
        RequestToFollowdTask task = new RequestToFollowdTask(mContext, new ICallBack<ResBask>() {
            @Override
            public void success(ResBask obj) {
                // The listener is called only when the server reports success as the string "1".
                // Any other value, or a failed request, ends without notice.
                if ("1".equals(obj.getSuccess())) {
                    // Example: isFollowed "1" yields "0", while "0", null or any other value
                    // yields "1".
                    followListener.followSuccess(position, "1".equals(isFollowed) ? "0" : "1", branchId);

                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {

            }
        }) {

            @Override
            public String initRequest() {
                // The request body is the user id, the app id and branchId, serialized through
                // GsonUtil.
                return GsonUtil.format(new ReqFollowParams(ParamUtils.getUserId(), ParamUtils.getAppId(), branchId));
            }

        };
        JHTaskExecutor.getInstance().addTask(task);


    }
}
