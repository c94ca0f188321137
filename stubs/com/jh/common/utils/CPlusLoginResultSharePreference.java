/* Stand-in for the CPlus sign-in result store: the app sign and token kept in preferences, the user from the sign-in service. */
package com.jh.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.login.ILoginService;

public class CPlusLoginResultSharePreference {
    private final SharedPreferences preferences;

    private CPlusLoginResultSharePreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("cplus_login_result", Context.MODE_PRIVATE);
    }

    public static CPlusLoginResultSharePreference getInstance(Context context) {
        return new CPlusLoginResultSharePreference(context);
    }

    public String getAppSign() {
        return preferences.getString("appSign", "");
    }

    public void setAppSign(String appSign) {
        preferences.edit().putString("appSign", appSign).apply();
    }

    public String getAppServiceType() {
        return preferences.getString("appServiceType", "");
    }

    public String getAccessToken() {
        return preferences.getString("accessToken", "");
    }

    public String getUserName() {
        return ILoginService.getIntance().getLoginUserName();
    }

    public AccountInfo getAccountInfo() {
        return new AccountInfo();
    }

    /** The signed-in account. */
    public static class AccountInfo {
        public String getUserName() {
            return ILoginService.getIntance().getLoginUserName();
        }
    }
}
