package com.jh.report.impl;

import com.jh.report.model.res.ResReprotTaskList;

import java.util.List;

/**
 * View and presenter contracts for the report task list.
 */
public class IViewPersenter {

    public interface IReportListView {
        public void showProgress();

        public void disMissProgress();

        public void setViewData(List<ResReprotTaskList.DataBean> dataBeanList);

        public void setViewState(boolean refresh, boolean loadMore, String name);

    }

    public interface IReportListPersenter {
        public void getHttpData();

        /**
         * The value of what is passed through unchanged to choose the next screen for dataBean.
         */
        public void onTaskToNextActivity(ResReprotTaskList.DataBean dataBean, int what);
    }
}
