/*
 * Reads a configuration switch as on only when its value is exactly "1"; null or any other text is
 * off.
 */
package com.zallalio.ayb.util;

/**
 * 配置里的开关："1" 为开
 */
public class SwitchUtil {

    private static final String ON = "1";

    public static boolean isOn(String value) {
        return ON.equals(value);
    }

    public static boolean isSwitchOn(String value) {
        return isOn(value);
    }
}
