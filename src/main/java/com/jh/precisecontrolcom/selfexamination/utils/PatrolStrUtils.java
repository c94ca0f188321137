package com.jh.precisecontrolcom.selfexamination.utils;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date texts of the check calendar.
 */
public class PatrolStrUtils {

    /** The day of a "yyyy-MM-dd..." text as "yyyy.MM.dd"; null shows as "". */
    public static String chageDataStr(String date) {
        if (date == null) {
            return "";
        }
        return (date.length() > 10 ? date.substring(0, 10) : date).replace('-', '.');
    }

    /** The first day of the month (1 for January), "yyyy-MM-dd". */
    public static String getBeginTime(int year, int month) {
        return String.format(Locale.CHINA, "%04d-%02d-01", year, month);
    }

    /** The last day of the month (1 for January), "yyyy-MM-dd". */
    public static String getEndTime(int year, int month) {
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, last);
    }
}
