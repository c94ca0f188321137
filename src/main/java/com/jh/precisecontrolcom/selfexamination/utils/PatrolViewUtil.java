package com.jh.precisecontrolcom.selfexamination.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the patrol screens.
 */
public class PatrolViewUtil {

    /** The day of a "yyyy-MM-dd" text (a time after it is ignored), or null when it doesn't parse. */
    public static Calendar StrToDate(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
