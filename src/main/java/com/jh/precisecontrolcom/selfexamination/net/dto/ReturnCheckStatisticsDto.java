/*
 * Parsed answer of the year-statistics calls. Content is the list of InspectStoreStatistics rows,
 * or null if the answer lacks the key.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.selfexamination.model.InspectStoreStatistics;

import java.util.List;

/**
 * The task statistics shown under the check calendar.
 */
public class ReturnCheckStatisticsDto {

    private List<InspectStoreStatistics> Content;

    public List<InspectStoreStatistics> getContent() {
        return Content;
    }
}
