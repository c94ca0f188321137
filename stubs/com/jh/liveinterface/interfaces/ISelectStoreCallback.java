/* Stand-in for the live (store) component's interface module: the current store and the store picker. */
package com.jh.liveinterface.interfaces;

import android.content.Context;

import com.jh.liveinterface.dto.StoreBaseInfo;

public interface ISelectStoreCallback {
    void saveStoreInfo(StoreBaseInfo info);

    StoreBaseInfo getStoreInfo();

    void startNetStoreListActivity(Context context, String title, boolean showAll, boolean showAdd, int type, IGetStoreList callback);
}
