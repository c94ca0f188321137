/*
 * Stand-in for the live (store) component, which the app registers under LiveContants.LIVECOMCONTANTS:
 * it keeps the current store in memory, its picker answers with that store, and its store-entry
 * and platform pages are one plain page (LivePageActivity).
 */
package com.jh.liveinterface;

import android.content.Context;
import android.content.Intent;

import com.jh.common.app.application.AppSystem;
import com.jh.liveinterface.contants.StoreType;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.liveinterface.interfaces.ISettledPlatformInterface;
import com.jh.liveinterface.interfaces.IStoreEnterStepInterface;

public class LiveComponentStandIn implements ISelectStoreCallback, IStoreEnterStepInterface, ISettledPlatformInterface {
    private StoreBaseInfo storeInfo;

    @Override
    public void saveStoreInfo(StoreBaseInfo info) {
        storeInfo = info;
    }

    @Override
    public StoreBaseInfo getStoreInfo() {
        return storeInfo;
    }

    /** Answers with the current store; without one the user is told to pick one first. */
    @Override
    public void startNetStoreListActivity(Context context, String title, boolean showAll, boolean showAdd, int type, IGetStoreList callback) {
        if (storeInfo != null) {
            callback.getStoreListSuccess(storeInfo);
        } else {
            callback.getStoreListFail("请先切换门店", false);
        }
    }

    @Override
    public void toIStoreEnterStep(Context context, int step, String storeId, int isOneLevel, String operateId,
                                  StoreType storeType, String storeName, int from) {
        context.startActivity(new Intent(context, LivePageActivity.class)
                .putExtra("title", "门店入驻: " + storeName).putExtra("storeId", storeId));
    }

    @Override
    public void toPlatformActivity() {
        Context context = AppSystem.getInstance().getContext();
        context.startActivity(new Intent(context, LivePageActivity.class).putExtra("title", "入驻平台")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
