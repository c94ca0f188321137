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

        public void setNetViewState(boolean isShow, boolean isNet, String erroMessage);

        /**
         * The flag is true when this status check is for a hang-up, false for a claim.
         */
        public void showTos(QuestionStatusBeanRes questionStatusBeanRes, boolean isGiveUp);
    }

    public interface IParticularsListPersenter {
        public void getHttpData(int state);

        /**
         * isGiveUp is carried through to showTos on the view.
         */
        public void getQuStatus(String id, boolean isGiveUp);

        public void submiteCheckState();

        public void upLoadHttp(ReportImgDto dto);

        /**
         * Latitude and longitude are passed as strings, the same as the fields of
         * ReqSubmitAppearPart.
         */
        public void gotoCheckAndSubmitResult(List<ReportImgDto> images, String edittext, String storeTypeCode, String location, String lat, String lng);


    }
}
