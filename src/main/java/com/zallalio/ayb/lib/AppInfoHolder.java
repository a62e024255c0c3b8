package com.zallalio.ayb.lib;

/**
 * The statistics record of the current visit and whether a page is being timed.
 */
public enum AppInfoHolder {
    INSTANCE;

    private String appInfo;
    private boolean pageTracking;

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public boolean isPageTracking() {
        return pageTracking;
    }

    public void setPageTracking(boolean pageTracking) {
        this.pageTracking = pageTracking;
    }
}
