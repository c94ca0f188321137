/* Stand-in for the live (store) component's interface module: the answer of its store picker. */
package com.jh.liveinterface.interfaces;

import com.jh.liveinterface.dto.StoreBaseInfo;

public interface IGetStoreList {
    void getStoreListSuccess(StoreBaseInfo info);

    void getStoreListFail(String errMsg, boolean isNoNetWork);
}
