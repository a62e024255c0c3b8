package com.zallalio.ayb.app;

import com.zallalio.ayb.BuildConfig;

/**
 * Build-wide switches and third-party keys.
 */
public class AppConfig2 {

    /**
     * Picks the demo column of the host table instead of the online one.
     */
    public static final boolean DEBUG = BuildConfig.DEBUG;

    public static final boolean DEMO_MODE = DEBUG;

    /**
     * Read once on resume and again on pause; changing it between the two unpairs the page calls.
     */
    public static boolean disableStatistics = false;

    public static boolean disableAnalytics = false;

    public static final String EASEMOB_APP_KEY = "YOUR_EASEMOB_APP_KEY";

    public static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    public static final String OAUTH_CLIENT_ID = "YOUR_OAUTH_CLIENT_ID";
    public static final String OAUTH_CLIENT_SECRET = "YOUR_OAUTH_CLIENT_SECRET";

    /**
     * 默认客服
     */
    public static final String DEFAULT_CHATTER = "kefu";
}
