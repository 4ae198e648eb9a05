package com.branomex.album.internal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the album and the report show them; times are in milliseconds.
 */
public class DateUtils {

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /** Month header of the simple album, e.g. "2024-05". */
    public static String getStringYearMonth(long ms) {
        return format("yyyy-MM", ms);
    }

    /** Day header of the album, e.g. "2024-05-17". */
    public static String getStringDate(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    public static String getStringDateTime(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    public static String getDateUseInPdfName() {
        return format("yyyyMMdd_HHmmss", System.currentTimeMillis());
    }

    public static String getDateUseInReport() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }
}
