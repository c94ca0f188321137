/* Stand-in for the live (store) component's interface module: a store's kind, from its isFormal flag. */
package com.jh.liveinterface.contants;

public enum StoreType {
    FORMAL, NOT_FORMAL;

    public static StoreType getStoreType(int isFormal) {
        return isFormal == 1 ? FORMAL : NOT_FORMAL;
    }
}
