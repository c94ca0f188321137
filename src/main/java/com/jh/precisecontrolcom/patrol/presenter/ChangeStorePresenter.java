/*
 * Fetches the store list for the logged-in user and hands the outcome to a ChangeStoreView.
 * requestChangeStore fills a ReqChangeStore with the app id, account and user id and posts it to
 * the HttpUtils.getStoreList address. The callback sends a successful response to
 * changeStoreSuccess, and both a server-reported failure and a transport error go to
 * changeStoreError.
 */
package com.jh.precisecontrolcom.patrol.presenter;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.patrol.interfaces.ChangeStoreView;
import com.jh.precisecontrolcom.patrol.model.req.ReqChangeStore;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class ChangeStorePresenter {
    private ChangeStoreView mChangeStoreView;
    private Context mContext;
    public ChangeStorePresenter(Context mContext,ChangeStoreView mChangeStoreView) {
        this.mContext = mContext;
        this.mChangeStoreView = mChangeStoreView;
    }


    public void requestChangeStore() {
        ReqChangeStore mChangeStore = new ReqChangeStore();
        mChangeStore.setAppId(AppSystem.getInstance().getAppId());
        mChangeStore.setUserAccount(ILoginService.getIntance().getAccount());
        mChangeStore.setUserId(ILoginService.getIntance().getLoginUserId());
        HttpUtil.getHttpData(mChangeStore, HttpUtils.getStoreList(), new ICallBack<ResChangeStore>() {
            @Override
            public void success(ResChangeStore resChangeStore) {
                // A reply that arrives but has isIsSuccess false is handled like a network
                // failure: only its message reaches the view.
                if (resChangeStore.isIsSuccess()) {
                    // With no view attached, the result is dropped without effect.
                    if (mChangeStoreView != null) {
                        mChangeStoreView.changeStoreSuccess(resChangeStore);
                    }
                } else {
                    if (mChangeStoreView != null) {
                        mChangeStoreView.changeStoreError(resChangeStore.getMessage());
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mChangeStoreView != null) {
                    mChangeStoreView.changeStoreError(errMsg);
                }
            }
        },ResChangeStore.class);
    }

}
