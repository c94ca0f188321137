/*
 * Holds one result entry made of an int type code, a list of ReportImgDto items, a single
 * operation record of the type nested in AppearParticularsBeanRes, and a description text, all
 * reached through plain getters and setters with no checks.
 */
package com.jh.report.model.res;

import com.jh.report.model.ReportImgDto;

import java.util.ArrayList;
import java.util.List;

public class AppearDupAllDataBeanRes {

    private int type;

    /**
     * Starts as an empty ArrayList, so a fresh bean never returns null here; the setter can still
     * replace it with null or with a list other code also holds.
     */
    private List<ReportImgDto> reportImgDtoList = new ArrayList<>();

    private AppearParticularsBeanRes.OpercationListBean opercationListBeanList;

    private String describe = "";


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ReportImgDto> getReportImgDtoList() {
        return reportImgDtoList;
    }

    public void setReportImgDtoList(List<ReportImgDto> reportImgDtoList) {
        this.reportImgDtoList = reportImgDtoList;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public AppearParticularsBeanRes.OpercationListBean getOpercationListBeanList() {
        return opercationListBeanList;
    }

    public void setOpercationListBeanList(AppearParticularsBeanRes.OpercationListBean opercationListBeanList) {
        this.opercationListBeanList = opercationListBeanList;
    }

}
