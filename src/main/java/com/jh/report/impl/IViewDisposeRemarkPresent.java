/*
 * Serves only as a holder for two nested interfaces: the view side receives a ToInvalidBeanRes
 * through setDisposeViewData, and the presenter side submits the remark text through
 * submiteNoState.
 */
package com.jh.report.impl;

import com.jh.report.model.res.ToInvalidBeanRes;

/**
 * View and presenter contracts for the remark screen that hangs a question up.
 */
public class IViewDisposeRemarkPresent {

    public interface IAppearListView {
        public void setDisposeViewData(ToInvalidBeanRes beanRes);
    }

    public interface IAppearListPersenter {
        /**
         * des is the remark typed by the user.
         */
        public void submiteNoState(String des);
    }
}
