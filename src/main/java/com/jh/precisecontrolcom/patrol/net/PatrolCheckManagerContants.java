/*
 * Builds the check-item service address on every call, so a change to HttpUrls' base address takes
 * effect on the next request.
 */
package com.jh.precisecontrolcom.patrol.net;

import com.jh.precisecontrolcom.common.contants.HttpUrls;

/**
 * The addresses of the store check, on the patrol base address.
 */
public class PatrolCheckManagerContants {

    /** The check items (classes, options and their guides) of one store. */
    public static String GetInspectOptionList() {
        return HttpUrls.getBaseAddress() + "api/Reform/GetInspectOptionList";
    }
}
