/* Stand-in for the platform's session context: the signed-in user of ILoginService and the HTTP client. */
package com.jh.common.bean;

import android.util.Base64;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;

import java.nio.charset.StandardCharsets;

public class ContextDTO {
    public static class UnInitiateException extends Exception {
        public UnInitiateException(String message) {
            super(message);
        }
    }

    public static JHHttpClient getWebClient() throws UnInitiateException {
        if (AppSystem.getInstance().getContext() == null) {
            throw new UnInitiateException("the application has not started");
        }
        return new JHHttpClient();
    }

    public static String getCurrentUserId() {
        return ILoginService.getIntance().getLoginUserId();
    }

    public static String getUserId() {
        return getCurrentUserId();
    }

    public static String getUserName() {
        return ILoginService.getIntance().getLoginUserName();
    }

    public static String getCurrentSessionId() {
        return ILoginService.getIntance().getSessionId();
    }

    /** The session context (user and session ids), Base64-encoded, as the services take it. */
    public static String getEncodedString() {
        String context = "{\"UserId\":\"" + getCurrentUserId() + "\",\"SessionId\":\"" + getCurrentSessionId() + "\"}";
        return Base64.encodeToString(context.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
