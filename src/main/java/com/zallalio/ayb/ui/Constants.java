package com.zallalio.ayb.ui;

/**
 * 常量
 */
public class Constants {

    /**
     * 没有选过城市时用的城市
     */
    public static final String DEFAULT_CITY = "北京";
}
