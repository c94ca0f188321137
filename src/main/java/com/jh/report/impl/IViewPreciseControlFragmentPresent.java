/*
 * Holder of the two interfaces a paged tab uses. The presenter fetches one page by its index, and
 * the view shows or dismisses progress, takes that page's DataBean, or shows a state built from
 * two flags and a message.
 */
package com.jh.report.impl;

import com.jh.report.model.res.PreciseControlListBeanRes;

/**
 * View and presenter contracts for one status tab of the report home.
 */
public class IViewPreciseControlFragmentPresent {

    public interface IPreciseControlFragmentListView {
        public void showPreciseFragmentProgress();

        public void disMissProgress();

        public void setPreciseFragmentViewData(PreciseControlListBeanRes.DataBean dataBean);

        public void setPreciseFragmentViewState(boolean isShowState, boolean isNet, String msg);
    }

    public interface IPreciseControlFragmentListPersenter {
        /**
         * pageIndex is the page to load, counted from 1.
         */
        public void getHttpData(int pageIndex);
    }
}
