/*
 * Answer of the employee search. As a PatrolCreateReformDto it is failed by BaseInspectPatrolTask
 * when IsSuccess is false, and TaskAdjustDialog lists its Content in the order received.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

import java.util.List;

/**
 * Employees whose name matches the text asked for. Fields are named as the JSON keys.
 */
public class TMEmpByNameDto extends PatrolCreateReformDto {

    private List<ContentDto> Content;

    public List<ContentDto> getContent() {
        return Content;
    }

    /**
     * Name is the text TaskAdjustDialog shows in its list.
     */
    public static class ContentDto {

        private String UserId;
        private String Name;

        public String getUserId() {
            return UserId;
        }

        public String getName() {
            return Name;
        }
    }
}
