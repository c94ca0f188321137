/* Stand-in for the report component's interface: the calls the platform makes on the report component. */
package com.jh.reprotinterface.interfaces;

import android.content.Context;

import com.jh.reprotinterface.data.GetConfigData;

public interface IReprotProblem {
    void StartMyContributionActivity(Context context);

    void startReprotMapActivity(Context context);

    void startReportTaskTypesActivity(Context context);

    void startReportTaskTypesActivity(Context context, String district, double latitude, double longitude, String address);

    void startReprotDetailActivity(Context context, int type, String id, String address, String lat, String lng);

    GetConfigData getConfigData();

    void getConfigData(OnReportConfigCallBack reportConfig);

    void getTodayByPersonageData(Context context, OnReportTodayByPersonageCallBack reportTodyByPersonage);

    void startLocationUtils(Context context);
}
