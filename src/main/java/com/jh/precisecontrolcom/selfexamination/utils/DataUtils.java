/*
 * Parses task dates with a pattern given by the caller, then either reformats them for display or
 * compares them with the current time. Both methods share parse(), which turns null or unparsable
 * text into null.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the task rows, which come as text in a given pattern.
 */
public class DataUtils {

    /** The date as "yyyy.MM.dd"; a text that doesn't parse is shown as it is. */
    public static String getStrFromStr(String date, String pattern) {
        Date parsed = parse(date, pattern);
        return parsed == null ? (date == null ? "" : date) : new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(parsed);
    }

    /** Whether the time has come (a text that doesn't parse counts as come). */
    public static boolean isTimeReached(String date, String pattern) {
        Date parsed = parse(date, pattern);
        // Because the test is "not after now", a moment equal to the current time counts as
        // reached.
        return parsed == null || !parsed.after(new Date());
    }

    private static Date parse(String date, String pattern) {
        try {
            // A new SimpleDateFormat is built on each call, since that class keeps state while
            // parsing and isn't thread-safe.
            return date == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
