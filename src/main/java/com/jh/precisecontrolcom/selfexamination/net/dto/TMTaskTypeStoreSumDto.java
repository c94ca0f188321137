/*
 * Answer of the store-count call. As a PatrolCreateReformDto, a false IsSuccess makes
 * BaseInspectPatrolTask fail before Content is handed on.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;

/**
 * The number of stores in each state of the task manager's tabs. Fields are named as the JSON keys.
 */
public class TMTaskTypeStoreSumDto extends PatrolCreateReformDto {

    private ContentDto Content;

    public ContentDto getContent() {
        return Content;
    }

    /**
     * The three counts arrive as strings and must be parsed before any arithmetic; a missing key
     * leaves its count null, not zero.
     */
    public static class ContentDto {

        private String WaitCheck;
        private String NoCheck;
        private String Checked;

        public String getWaitCheck() {
            return WaitCheck;
        }

        public String getNoCheck() {
            return NoCheck;
        }

        public String getChecked() {
            return Checked;
        }
    }
}
