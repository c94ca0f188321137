/* Stand-in for the live (store) component's interface module: its store-entry flow. */
package com.jh.liveinterface.interfaces;

import android.content.Context;

import com.jh.liveinterface.contants.StoreType;

public interface IStoreEnterStepInterface {
    void toIStoreEnterStep(Context context, int step, String storeId, int isOneLevel, String operateId,
                           StoreType storeType, String storeName, int from);
}
