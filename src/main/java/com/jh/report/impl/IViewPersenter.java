/*
 * Declares a report task list view and its presenter. The view shows progress, a list of
 * ResReprotTaskList.DataBean entries or a state message; the presenter loads the list and handles
 * a tapped entry together with its position.
 */
package com.jh.report.impl;

import com.jh.report.model.res.ResReprotTaskList;

import java.util.List;

public class IViewPersenter {

    public interface IReportListView {
        public void showProgress();

        public void disMissProgress();

        public void setViewData(List<ResReprotTaskList.DataBean> dataBeanList);

        public void setViewState(boolean isShowState, boolean isNet, String msg);

    }

    public interface IReportListPersenter {
        public void getHttpData();

        /**
         * position is the tapped item's index in the list.
         */
        public void onTaskToNextActivity(ResReprotTaskList.DataBean dataBean, int position);
    }
}
