package com.zallalio.ayb.util;

/**
 * Checks on the extras a screen is opened with.
 */
public class ParamUtils {

    public static boolean isEmpty(String param) {
        return StringUtils.isEmpty(param);
    }

    public static boolean isAnyEmpty(String... params) {
        return StringUtils.isAnyEmpty(params);
    }
}
