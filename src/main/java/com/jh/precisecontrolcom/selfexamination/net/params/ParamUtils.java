package com.jh.precisecontrolcom.selfexamination.net.params;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

import java.util.Calendar;

/**
 * The ids every patrol request carries: the app, the signed-in user and the organisation.
 */
public class ParamUtils {

    public static String getUserId() {
        return ContextDTO.getCurrentUserId();
    }

    public static String getAppId() {
        return AppSystem.getInstance().getAppId();
    }

    public static String getOrgId() {
        // Read from the bundled appId.xml asset under the key "orgId".
        return AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
    }

    /** The current year. */
    public static String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
