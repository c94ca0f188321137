/* Stand-in for the platform's sign-in callback. */
package com.jh.common.login.callback;

public interface LoginCallback {
    void login(String userId, boolean changed);

    void logout(String userId);

    void loginCancel();
}
