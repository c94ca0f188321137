/*
 * Stores and reads a GetConfigData object as JSON under the key "GetConfigData" in a named
 * preferences file. Access goes through a lazily built singleton that takes its context from
 * AppSystem on first use. ReportConfigHttp writes this value after each successful config request.
 */
package com.jh.report.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.persistence.file.PreferencesWrapper;
import com.jh.reprotinterface.data.GetConfigData;
import com.jh.util.GsonUtil;

public class ReportSharePreferences extends PreferencesWrapper {
    private static final String PLACER_SHARE = "Report_Share_Preferences";// 持久对象名

    private static ReportSharePreferences mInstance;

    private static Context context;

    protected ReportSharePreferences(String name, Context context) {
        super(name, context);
    }

    public static ReportSharePreferences getInstance() {
        if (mInstance == null) {
            context = AppSystem.getInstance().getContext();
            mInstance = new ReportSharePreferences(PLACER_SHARE, context);

        }
        return mInstance;
    }


    public void saveGetConfigData(GetConfigData getConfigData){
        // A null argument leaves the previously stored value unchanged.
        if(getConfigData!=null){
            String Json = GsonUtil.format(getConfigData);
            saveString("GetConfigData", Json);
        }

    }
    public GetConfigData getConfigData(){
        String Json = getString("GetConfigData", "");
        // Returns null when nothing has been saved, because the stored default is an empty string.
        return !TextUtils.isEmpty(Json) ? GsonUtil.parseMessage(Json, GetConfigData.class) : null;
    }



}
