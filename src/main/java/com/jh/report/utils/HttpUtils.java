/*
 * Builds endpoint URLs for the report feature by appending fixed relative paths to a base address.
 * The base is looked up by key from AddressConfig on every call, so a changed configuration takes
 * effect on the next call. Every method but uploadUrl uses the "ReportDomainName" entry, and
 * uploadUrl uses "FileServerAddress". Paths are appended with no separator, so each base value is
 * expected to end with one. The methods with v2 in the path address a second version of the
 * Personage and ReportConfig routes.
 */
package com.jh.report.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {

    /**
     * If the lookup returns null, string concatenation makes every URL built from it start with
     * "null".
     */
    public static String getReportBaseAddress() {
        return AddressConfig.getInstance().getAddress("ReportDomainName");
    }

    //我的贡献接口
    public static String getMyContributionUrl() {
        return getReportBaseAddress() + "api/Personage/Contribution";
    }

    //数据统计
    public static String getStatisticalDataUrl() {
        return getReportBaseAddress() + "api/Question/GetStatisticalData";
    }

    public static String getByQuestionStatusUrl() {
        return getReportBaseAddress() + "api/Question/GetByQuestionStatus";
    }

    //上报的text
    public static String getReprotTaskListUrl() {
        return getReportBaseAddress() + "api/Classify/GetIsOpenAll";
    }

    //管理员用，只查数字
    public static String getManageStatisticalDataUrl() {
        return getReportBaseAddress() + "api/Question/GetManageStatisticalData";
    }

    //管理员用，我的贡献，根据状态查询的列表
    public static String getManageByQuestionStatusUrl() {
        return getReportBaseAddress() + "api/Question/GetManageByQuestionStatus";
    }

    public static String getReprotTaskEventListUrl() {
        return getReportBaseAddress() + "api/Event/GetByClassifyId";
    }

    public static String getReprotSubmiteDataUrl() {
        // Differs from getReprotSubmiteDataUrl2 only by the v2 segment; callers choose the version
        // by choosing the method.
        return getReportBaseAddress() + "api/Personage/Report";
    }

    public static String getReprotSubmiteDataUrl2() {
        return getReportBaseAddress() + "api/Personage/v2/Report";
    }

    public static String getGetClassifiEvent() {
        return getReportBaseAddress() + "api/Personage/v2/GetClassifiEvent";
    }

    public static String getGetConfig() {
        return getReportBaseAddress() + "api/ReportConfig/v2/GetConfig";
    }

    public static String getGetTodayByPersonageId() {
        return getReportBaseAddress() + "api/Personage/v2/GetTodayByPersonageId";
    }


    public static String uploadUrl() {
        // The only URL not built on getReportBaseAddress, so changing the report domain does not
        // move uploads.
        return AddressConfig.getInstance().getAddress("FileServerAddress") + "Jinher.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }

    public static String getByFilterAndIdUrl() {
        return getReportBaseAddress() + "api/Question/GetByFilterAndId";
    }

    public static String getById() {
        return getReportBaseAddress() + "api/Question/GetById";
    }

    public static String getSaveQuestionToChecked() {
        return getReportBaseAddress() + "api/Question/SaveQuestionToChecked";
    }

    public static String getQuestionStatusById() {
        return getReportBaseAddress() + "api/Question/GetQuestionStatusById";
    }

    public static String getSaveQuestionToWaitingCheck() {
        return getReportBaseAddress() + "api/Question/SaveQuestionToWaitingCheck";
    }

    public static String getSaveToInvalidUrl() {
        return getReportBaseAddress() + "api/Question/SaveQuestionToInvalidApp";
    }
}
