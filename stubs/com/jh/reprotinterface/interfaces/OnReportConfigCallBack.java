/* Stand-in for the report component interface's config callback. */
package com.jh.reprotinterface.interfaces;

import com.jh.reprotinterface.data.GetConfigData;

public interface OnReportConfigCallBack {
    void onReportConfig(GetConfigData getConfigData);
}
