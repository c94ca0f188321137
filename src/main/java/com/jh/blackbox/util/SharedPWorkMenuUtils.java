/*
 * Stores and reads string values in one private SharedPreferences file named by FLAG, through a
 * single lazily created instance that holds the context taken from AppSystem. save writes
 * synchronously with commit and skips an empty key or value. get returns an empty string for an
 * empty key or a missing entry.
 */
package com.jh.blackbox.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

/**
 * <p>Title:工作菜单数据的 SharedPreferences 存取（单例）</p>
 * <br>
 */
public class SharedPWorkMenuUtils {

    /**
     * 用户ID
     */
    public static final String USERID = "USERID";

    /**
     * 用户名
     */
    public static final String USERNAME = "USERNAME";

    /**
     * 用户的账号
     */
    public static final String USEACCOUNT = "USEACCOUNT";
    /**
     * 密码
     */
    public static final String PASSWORD = "PASSWORD";

    /**
     * 模块名称
     */
    public static final String MODELNAME = "moduleName";

    private static SharedPWorkMenuUtils instance = null;
    private final Context mContext;

    /**共有属性*/
    public final String FLAG = "work_menu";

    private SharedPWorkMenuUtils() {
        mContext = AppSystem.getInstance().getContext();
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized SharedPWorkMenuUtils getInstance() {
        if (instance == null) {
            instance = new SharedPWorkMenuUtils();
        }
        return instance;
    }

    /**
     * 保存键值，key 或 value 为空时不保存
     */
    public void save(String key, String value) {
        // Because an empty value is skipped rather than written, saving one leaves any earlier
        // value for that key in place, and get keeps returning it.
        if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)){
            SharedPreferences sp = mContext.getSharedPreferences(FLAG, mContext.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.commit();
        }

    }

    /**
     * 读取保存的值，没有时返回空字符串
     */
    public String get(String key) {
        String result = "";
        if(!TextUtils.isEmpty(key)){
            SharedPreferences sp = mContext.getSharedPreferences(FLAG, mContext.MODE_PRIVATE);
            result = sp.getString(key, "");
        }
        return result;
    }

}
