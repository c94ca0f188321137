/* Stand-in for the platform's id maker. */
package com.jh.util;

import java.util.UUID;

public class GUID {
    public static String getGUID() {
        return UUID.randomUUID().toString();
    }
}
