package com.briravio.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Unix time in seconds, as text, to "yyyy-MM-dd". */
    public static String timeStampDate_year(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** Unix time in seconds, as text, to "yyyy-MM-dd HH:mm". */
    public static String timeStampDate_year_minute(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getYearMonthDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static String format(String time, String pattern) {
        if (StringUtils.isEmpty(time)) return "";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(time.trim()) * 1000L));
    }
}
