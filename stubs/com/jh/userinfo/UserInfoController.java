/* Stand-in for the platform's user info cache: the signed-in user of the sign-in service, observers told when it changes. */
package com.jh.userinfo;

import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.common.login.ILoginService;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;

import java.util.ArrayList;
import java.util.List;

public class UserInfoController {
    private static UserInfoController instance;
    private final List<CacheObjectObserver> observers = new ArrayList<>();

    private UserInfoController() {
        LoginReceiver.registerCallBack(null, new LoginCallback() {
            @Override
            public void login(String userId, boolean changed) {
                tell(CacheState.CHANGEED);
            }

            @Override
            public void logout(String userId) {
                tell(CacheState.CLEAR);
            }

            @Override
            public void loginCancel() {
            }
        });
    }

    private void tell(CacheState state) {
        for (CacheObjectObserver observer : new ArrayList<>(observers)) {
            observer.update(state);
        }
    }

    public static synchronized UserInfoController getDefault() {
        if (instance == null) {
            instance = new UserInfoController();
        }
        return instance;
    }

    /** The signed-in user's name, or null when nobody is signed in. */
    public BasicUserInfo getBasicUserInfo() {
        ILoginService login = ILoginService.getIntance();
        return login.isUserLogin() ? new BasicUserInfo(login.getLoginNickName()) : null;
    }

    public BasicUserInfo getBaseAndAttachObserver(CacheObjectObserver observer) {
        observers.add(observer);
        return getBasicUserInfo();
    }
}
