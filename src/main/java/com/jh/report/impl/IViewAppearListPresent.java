/*
 * Declares paired contracts for a paged list. The presenter fetches page curIndex over HTTP, and
 * the view shows progress, the returned data bean, or a state with a network flag and a message.
 */
package com.jh.report.impl;

import com.jh.report.model.res.AppearListBeanRes;

public class IViewAppearListPresent {

    public interface IAppearListView {
        public void showAppearProgress();

        public void disMissProgress();

        public void setAppearViewData(AppearListBeanRes.DataBean dataBean);

        public void setAppearViewState(boolean isShowState, boolean isNet, String msg);

    }

    public interface IAppearListPersenter {
        public void getHttpData(int curIndex);
    }
}
