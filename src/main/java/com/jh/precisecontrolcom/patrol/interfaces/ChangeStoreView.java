/*
 * The two outcomes of the store-list request, which a presenter reports back to the change-store
 * screen.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolinterface.model.ResChangeStore;

/**
 * The change-store screen as its presenter sees it.
 */
public interface ChangeStoreView {
    void changeStoreSuccess(ResChangeStore result);

    void changeStoreError(String errMsg);
}
