/*
 * Gives the current Unix time in whole seconds, as a long or as a string.
 */
package com.zallalio.http;

public class ANDateUtils {
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getTimeStampForString() {
        return String.valueOf(getTimeStamp());
    }

}
