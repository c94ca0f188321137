/*
 * Holder of the home screen's view and presenter interfaces. getHttpData loads the title data, and
 * the view receives progress calls, the title DataBean, a state with two flags and a message, and,
 * through adminSetting, whether the user is an admin.
 */
package com.jh.report.impl;

import com.jh.report.model.res.PreciseControlTitleBeanRes;

/**
 * View and presenter contracts for the report home: status counts and the admin flag.
 */
public class IViewPreciseControlPresent {

    public interface IPreciseControltListView {
        public void showPreciseProgress();

        public void disMissProgress();

        public void setPreciseViewData(PreciseControlTitleBeanRes.DataBean dataBean);

        public void setPreciseViewState(boolean isShowState, boolean isNet, String msg);

        public void adminSetting(boolean isAdmin);
    }

    public interface IPreciseControlListPersenter {
        public void getHttpData();
    }
}
