/*
 * Declares a report management list view, which shows progress, a list of
 * ReportManageBeanRes.DataBean entries or a state message, and a presenter whose only method loads
 * that list.
 */
package com.jh.report.impl;

import com.jh.report.model.res.ReportManageBeanRes;

import java.util.List;

public class IViewReportManagerPresent {

    public interface IReportManagerListView {
        public void showManageProgress();

        public void disMissProgress();

        public void setManageViewData(List<ReportManageBeanRes.DataBean> dataBeanList);

        public void setManageViewState(boolean isShowState, boolean isNet, String msg);

    }

    public interface IReportManagerListPersenter {
        public void getHttpData();

    }
}
