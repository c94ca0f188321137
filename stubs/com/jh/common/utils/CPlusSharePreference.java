/* Stand-in for the CPlus settings store: the account of the signed-in user. */
package com.jh.common.utils;

import android.content.Context;

import com.jh.common.login.ILoginService;

public class CPlusSharePreference {
    private static final CPlusSharePreference INSTANCE = new CPlusSharePreference();

    public static CPlusSharePreference getInstance(Context context) {
        return INSTANCE;
    }

    public String getLoginAccount() {
        return ILoginService.getIntance().getAccount();
    }
}
