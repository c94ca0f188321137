package com.jh.report.impl;

import com.jh.report.model.ReportImgDto;
import com.jh.report.model.res.AppearParticularsBeanRes;
import com.jh.report.model.res.QuestionStatusBeanRes;

import java.util.List;

/**
 * View and presenter contracts for the detail screen of a single item.
 */
public class IViewAppearParticularsPresent {

    public interface IParticularsListView {
        public void showParticularsProgress();

        public void disMissProgress();

        public void setViewData(AppearParticularsBeanRes.DataBean dataBean);

        public void setNetViewState(boolean onRefresh, boolean onLoadMore, String info);

        /**
         * The flag tells the view whether this status result belongs to a submit.
         */
        public void showTos(QuestionStatusBeanRes questionStatusBeanRes, boolean isSubmiteRes);
    }

    public interface IParticularsListPersenter {
        public void getHttpData(int curIndex);

        /**
         * isSubmite is carried through to showTos on the view.
         */
        public void getQuStatus(String qid, boolean isSubmite);

        public void submiteCheckState();

        public void upLoadHttp(ReportImgDto map);

        /**
         * Latitude and longitude are passed as strings, the same as the fields of
         * ReqSubmitAppearPart.
         */
        public void gotoCheckAndSubmitResult(List<ReportImgDto> mlist, String qid, String operate, String des, String lat, String lon);


    }
}
