/*
 * Gives the current time in seconds and formats server times, which are in seconds, as text in the
 * CHINA locale. Each format overload and alias ends in format(Long, String), which turns null into
 * "" and multiplies by 1000 before formatting.
 */
package com.zallalio.ayb.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server are seconds since 1970.
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Now, in seconds.
     */
    public static long now() {
        // Integer division truncates, so 1500 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * getNow and currentTime both return now().
     */
    public static long getNow() {
        return now();
    }

    public static long currentTime() {
        return now();
    }

    /**
     * Now in seconds, as the date parameter the coupon requests take.
     */
    public static String today() {
        return String.valueOf(now());
    }

    /**
     * "yyyy-MM-dd HH:mm"; null gives "".
     */
    public static String format(Long time) {
        return format(time, PATTERN);
    }

    public static String format(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        // A new formatter is made on each call.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000));
    }

    public static String format(long time, String pattern) {
        // Boxes the value so it takes the same path as a Long.
        return format(Long.valueOf(time), pattern);
    }

    /**
     * formatTime and formatDate both give the full "yyyy-MM-dd HH:mm" text, the same as
     * format(Long).
     */
    public static String formatTime(Long time) {
        return format(time, PATTERN);
    }

    public static String formatDate(Long time) {
        return format(time, PATTERN);
    }

    public static String formatDateTime(Long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }
}
