/*
 * Turns times into date and time-slot text in the CHINA locale. format takes seconds, while the
 * range methods take milliseconds. formatDateTimeRange puts the day text from dayText before the
 * slot from formatTimeRange.
 */
package com.zallalio.ayb.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期和时段的文字
 */
public class DateFormatUtils {

    /**
     * @param seconds 时间，秒
     * @param pattern 如"M.dd"
     */
    public static String format(long seconds, String pattern) {
        // Seconds are turned into milliseconds; a new formatter is made on each call.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 时段，如"09:00-11:00"
     *
     * @param start 开始，毫秒
     * @param end   结束，毫秒
     */
    public static String formatTimeRange(long start, long end) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Both ends use the same "HH:mm" formatter; start and end are not checked against each
        // other.
        return format.format(new Date(start)) + "-" + format.format(new Date(end));
    }

    /**
     * 日期和时段，如"05月01日 周三 09:00-11:00"；今天、明天的日期写作"今天"、"明天"
     */
    public static String formatDateTimeRange(long start, long end) {
        return dayText(start) + " " + formatTimeRange(start, end);
    }

    /**
     * Compares calendar days in the device's time zone, not 24-hour spans: 23:59 today and 00:01
     * tomorrow give "今天" and "明天".
     */
    private static String dayText(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) {
            return "今天";
        }
        // Adding one day rolls over month and year ends, so 31 December plus one gives 1 January
        // of the next year.
        today.add(Calendar.DAY_OF_MONTH, 1);
        if (sameDay(day, today)) {
            return "明天";
        }
        return new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Both the year and the day of the year must match, so the same day in different years
        // does not count as one day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
