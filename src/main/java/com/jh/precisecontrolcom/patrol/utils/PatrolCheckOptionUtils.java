/*
 * One eager singleton holds the current store check for every screen that takes part in it. A
 * caller first sets the item tree, then calls setCheckList to derive the photo items from it. The
 * photo screen reads that derived list and the item list screen reads the tree. The store, address
 * and other settings are only written here.
 */
package com.jh.precisecontrolcom.patrol.utils;

import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the store check in progress, shared by its screens: the store, the item tree, the
 * items that need photos, and the examination address and business code.
 */
public class PatrolCheckOptionUtils {

    /**
     * Created at class load, so getInstance never returns null and needs no lock.
     */
    private static final PatrolCheckOptionUtils INSTANCE = new PatrolCheckOptionUtils();

    private List<OptionClass> optionClassList;
    /**
     * Final and refilled in place, so anyone holding the list from getCheckList sees each refill.
     */
    private final List<OptionCheck> checkList = new ArrayList<>();
    private String address;
    private String storeId;
    private String taskStoreId;
    private String examinationUrl;
    private String businessCode;

    public static PatrolCheckOptionUtils getInstance() {
        return INSTANCE;
    }

    public List<OptionClass> getOptionClassList() {
        return optionClassList;
    }

    public void setOptionClassList(List<OptionClass> optionClassList) {
        this.optionClassList = optionClassList;
    }

    /**
     * Collects the items that are checked by photo: every applicable item whose method is not "4",
     * since only those carry photo guides.
     */
    public void setCheckList() {
        // Clearing first means a null tree leaves the list empty rather than holding the items of
        // the previous check.
        checkList.clear();
        if (optionClassList == null) {
            return;
        }
        for (OptionClass optionClass : optionClassList) {
            for (OptionCheck optionCheck : optionClass.getInspectOptionList()) {
                // The literal comes first, so a null method or status does not throw and does not
                // exclude the item. An item with method "1" and status "2" is left out.
                if (!"4".equals(optionCheck.getInspectMethod()) && !"2".equals(optionCheck.getStatus())) {
                    checkList.add(optionCheck);
                }
            }
        }
    }

    public List<OptionCheck> getCheckList() {
        return checkList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTaskStoreId(String taskStoreId) {
        this.taskStoreId = taskStoreId;
    }

    public void setExaminationUrl(String examinationUrl) {
        this.examinationUrl = examinationUrl;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }
}
