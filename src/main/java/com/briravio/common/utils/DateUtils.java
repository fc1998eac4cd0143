package com.briravio.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Unix time (seconds, or milliseconds when 13 digits) as text to "yyyy-MM-dd". */
    public static String timeStampDate_year(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** Unix time (seconds, or milliseconds when 13 digits) as text to "yyyy-MM-dd HH:mm". */
    public static String timeStampDate_year_minute(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getYearMonthDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    // Text that is not a time stamp is shown as it came.
    private static String format(String time, String pattern) {
        if (time == null) return "";
        String t = time.trim();
        if (!t.matches("\\d{1,13}")) return time;
        long value = Long.parseLong(t);
        if (t.length() <= 10) value *= 1000L;
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(value));
    }
}
