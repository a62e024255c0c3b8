package com.zallalio.ayb;

public class AppUpgradeUtil {

    /**
     * Upgrade settings read by AppUpgradeDlgFragment, which keeps them in its arguments. Every
     * field is package-private and starts null.
     */
    public static class UpgradeConfig implements java.io.Serializable {
        String type = null;
        String title = null;
        String content = null;
        String notice_type = null;
        String app_version_force_no = null;
        String app_version_no = null;
        String os_version_min_no = null;
        String download_url = null;
        String android_md5 = null;
        String android_code = null;
    }
}
