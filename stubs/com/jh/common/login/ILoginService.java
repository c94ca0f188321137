/* Stand-in for the platform's sign-in service: holds the signed-in user; the app's start or the plain LoginActivity signs one in. */
package com.jh.common.login;

import com.jh.common.login.callback.LoginReceiver;
import com.jh.util.GUID;

public class ILoginService {
    private static final ILoginService INSTANCE = new ILoginService();
    private String userId;
    private String lastUserId;
    private String account;
    private String userName;
    private String sessionId;

    public static ILoginService getIntance() {
        return INSTANCE;
    }

    /** Signs the user in and tells the registered LoginCallbacks. */
    public void login(String userId, String account, String userName) {
        this.userId = userId;
        this.lastUserId = userId;
        this.account = account;
        this.userName = userName;
        this.sessionId = GUID.getGUID();
        LoginReceiver.notifyLogin(userId);
    }

    public void logout() {
        String old = userId;
        userId = null;
        sessionId = null;
        LoginReceiver.notifyLogout(old);
    }

    public boolean isUserLogin() {
        return userId != null;
    }

    public String getLoginUserId() {
        return userId;
    }

    public String getLastUserId() {
        return lastUserId;
    }

    public String getAccount() {
        return account;
    }

    public String getLoginUserName() {
        return userName;
    }

    public String getLoginNickName() {
        return userName;
    }

    public String getSessionId() {
        return sessionId;
    }
}
