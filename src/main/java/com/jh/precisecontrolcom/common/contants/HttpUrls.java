/*
 * Looks each base URL up by key on every call instead of caching it, so a changed address setting
 * counts from the next call. getBaseAddress and getBaseHtmlAddress read the same key.
 */
package com.jh.precisecontrolcom.common.contants;

import com.jh.common.app.application.AddressConfig;

/**
 * The base addresses of the patrol part, from the address settings; each ends with "/".
 */
public class HttpUrls {

    /** The store services (.svc paths). */
    public static String getStoreBaseAddress() {
        return AddressConfig.getInstance().getAddress("EBCAddress");
    }

    /** The patrol REST services (api/... paths). */
    public static String getBaseAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
    }

    /** The patrol H5 pages (ui/... paths). */
    public static String getBaseHtmlAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
    }
}
