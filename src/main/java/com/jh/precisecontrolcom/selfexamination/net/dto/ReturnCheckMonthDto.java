/*
 * Parsed answer of the month-mark calls: Content holds one SelectData per marked day, each pairing
 * a day with its status as text.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import java.util.List;

/**
 * The marked days of one month: the day ("yyyy-MM-dd") and its check status ("1" to check, "2"
 * unfinished, else checked).
 */
public class ReturnCheckMonthDto {

    private List<SelectData> Content;

    public List<SelectData> getContent() {
        return Content;
    }

    public static class SelectData {
        /**
         * Kept as the raw string; callers parse it themselves.
         */
        private String ShowDay;
        private String TaskStatus;

        public String getShowDay() {
            return ShowDay;
        }

        public String getTaskStatus() {
            return TaskStatus;
        }
    }
}
