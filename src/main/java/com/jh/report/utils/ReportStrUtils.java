package com.jh.report.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text for the watermark lines.
 */
public class ReportStrUtils {

    /**
     * The current time, the first watermark line.
     */
    public static String getNowDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }
}
