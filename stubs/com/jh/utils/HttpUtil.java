/* Stand-in for the platform's address of the sign-in code for the signed-in user (the sign-in service's GetViewUrlCode path). */
package com.jh.utils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

public class HttpUtil {
    public static String GETVIEWURLCODE() {
        return AppSystem.getInstance().readXMLFromAssets("appId.xml", "DomainNameWithCookie")
                + "JHSoft.WCF/login/GetViewUrlCode?userId=" + ContextDTO.getCurrentUserId();
    }
}
