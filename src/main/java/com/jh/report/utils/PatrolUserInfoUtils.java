/*
 * Gives access to the current basic user info held by UserInfoController. A cache observer keeps a
 * static copy current: CHANGEED reloads it and CLEAR sets it to null. getInstance creates the
 * singleton and attaches the observer on first use. getUserInfo and getUserName read the
 * controller directly each time. All state is static and not synchronized.
 */
package com.jh.report.utils;

import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

public class PatrolUserInfoUtils {

    private static PatrolUserInfoUtils baseUserInfoUtils;
    public static PatrolUserInfoUtils getInstance(){
        if(baseUserInfoUtils == null){
            baseUserInfoUtils = new PatrolUserInfoUtils();

            // initUserInfo is static, so it only sets the static fields; the instance itself holds
            // no state.
            initUserInfo();
        }
        return baseUserInfoUtils;
    }

    private static CacheObjectObserver basicUserinfoObserver = null;
    private static BasicUserInfo userInfo = null;

    public static BasicUserInfo initUserInfo(){

        // Each call builds and attaches a new observer and overwrites this field.
        basicUserinfoObserver = new CacheObjectObserver() {

            @Override
            public void update(CacheState cacheState) {
                if (cacheState == CacheState.CHANGEED) {
                    userInfo = UserInfoController.getDefault().getBasicUserInfo();
                } else if (cacheState == CacheState.CLEAR){
                    userInfo = null;
                }
            }

            @Override
            public void error(String errorMessage) {
            }

        };

        userInfo = UserInfoController.getDefault().getBaseAndAttachObserver(
                basicUserinfoObserver);
        return userInfo;
    }

    public static BasicUserInfo getUserInfo(){
        // Always reads fresh from the controller, and only falls back to initUserInfo when that
        // read is null and no observer is attached yet.
        userInfo = UserInfoController.getDefault().getBasicUserInfo();
        if(userInfo == null && basicUserinfoObserver == null){
            userInfo = initUserInfo();
        }

        return  userInfo;
    }

    public static String getUserName(){
        userInfo = getUserInfo();
        // Returns "" when no user info is found, otherwise whatever getName returns.
        return userInfo == null ? "" : userInfo.getName();
    }
}
