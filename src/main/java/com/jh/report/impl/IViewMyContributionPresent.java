/*
 * Holder of two nested interfaces. The presenter's getHttpData loads the data, and the view shows
 * and hides progress, takes the MyContributionBeanRes DataBean, or shows a state given by two
 * flags and a message.
 */
package com.jh.report.impl;

import com.jh.report.model.res.MyContributionBeanRes;

/**
 * View and presenter contracts for the my contribution screen.
 */
public class IViewMyContributionPresent {

    public interface IMyListView {
        public void showMyConProgress();

        public void disMissProgress();

        public void setMyConViewData(MyContributionBeanRes.DataBean dataBean);

        public void setMyConViewState(boolean isShowState, boolean isNet, String msg);
    }

    public interface IMyListPersenter {
        public void getHttpData();
    }
}
