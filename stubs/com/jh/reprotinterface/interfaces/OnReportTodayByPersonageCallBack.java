/* Stand-in for the report component interface's callback of today's report count. */
package com.jh.reprotinterface.interfaces;

import com.jh.reprotinterface.data.GetTodayByPersonageData;

public interface OnReportTodayByPersonageCallBack {
    void onReportGetTodayByPersonage(GetTodayByPersonageData data);
}
