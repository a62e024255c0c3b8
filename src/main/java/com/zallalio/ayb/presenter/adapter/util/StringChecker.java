package com.zallalio.ayb.presenter.adapter.util;

/**
 * Checks on the text fields of home list entries.
 */
public class StringChecker {

    /**
     * True for text with something other than spaces.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * A flag counts as set unless it is empty or reads "null", "0" or "false"; e.g. "1" and "true"
     * are set.
     */
    public static boolean isValid(String flag) {
        if (!isNotEmpty(flag)) {
            return false;
        }
        String value = flag.trim();
        return !"null".equalsIgnoreCase(value) && !"0".equals(value) && !"false".equalsIgnoreCase(value);
    }
}
