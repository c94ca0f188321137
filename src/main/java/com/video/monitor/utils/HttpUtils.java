/*
 * Builds the attachment upload URL by appending a fixed path to a domain. The domain comes from
 * the C+ client cache or from keys in appId.xml.
 */
package com.video.monitor.utils;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jhcplus.logincomponentinterface.constants.CPlusConstants;
import com.jhcplus.logincomponentinterface.interfaces.IPublicClientCache;

public class HttpUtils {

    /**
     * 返回域名
     */
    private static String getDomain() {
        String cplusipaddress = "";
        // With C+, the cached domain is used, falling back to the c+ipaddress key; without C+, the
        // DomainNameWithCookie key is read.
        if (Components.hasCPlus()) {
            IPublicClientCache iPublicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
            // If no implementation is returned, the domain stays empty.
            if (iPublicClientCache != null) {
                String data = iPublicClientCache.getDomain();
                if (TextUtils.isEmpty(data)) {
                    data = AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress");
                }
                cplusipaddress = data;
            }
        } else {
            cplusipaddress = AppSystem.getInstance().readXMLFromAssets("appId.xml", "DomainNameWithCookie");
        }
        // Empty or null reads collapse to an empty string, so callers never get null.
        return (TextUtils.isEmpty(cplusipaddress) ? "" : cplusipaddress);
    }

    public static String getUploadUrl() {
        // The path is joined directly, so any trailing slash must come from the domain string; an
        // empty domain yields just the path.
        return getDomain() + "JHSoft.WCF/Attachment/UploadFile";
    }
}
