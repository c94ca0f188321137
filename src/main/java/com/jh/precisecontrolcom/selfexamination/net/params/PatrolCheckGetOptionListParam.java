/*
 * Request body of the check-item call, with all five ids fixed in the constructor. Field names are
 * the JSON keys, and a null argument simply leaves its field null.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * Asks for the check items of one store, for one task store when taskStoreId is given.
 */
public class PatrolCheckGetOptionListParam {

    private String AppId;
    private String StoreId;
    private String UserId;
    private String TaskStoreId;
    private String OptionId;

    public PatrolCheckGetOptionListParam(String appId, String storeId, String userId, String taskStoreId, String optionId) {
        AppId = appId;
        StoreId = storeId;
        UserId = userId;
        TaskStoreId = taskStoreId;
        OptionId = optionId;
    }
}
