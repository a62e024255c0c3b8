package com.zallalio.ayb.lib;

import android.graphics.Bitmap;

/**
 * The splash of this start: which one was chosen, its image once loaded, and where a tap leads.
 * Filled by SplashModel while the start screen waits, read by the splash screen.
 */
public enum LaunchState {
    INSTANCE;

    /**
     * ID of the chosen splash, kept to record that it was shown.
     */
    private String splashRecord;
    private String splashUrl;
    private Bitmap splashBitmap;
    private boolean chosen;
    private boolean loaded;

    /**
     * 选中了闪屏，图片在加载
     */
    public synchronized boolean isSplashChosen() {
        return chosen;
    }

    /**
     * 闪屏图片加载结束（成功或失败）
     */
    public synchronized boolean isSplashLoaded() {
        return loaded;
    }

    public synchronized void onSplashChosen(String id, String url) {
        splashRecord = id;
        splashUrl = url;
        splashBitmap = null;
        chosen = true;
        loaded = false;
    }

    /**
     * @param bitmap null when the image could not be loaded
     */
    public synchronized void onSplashLoaded(Bitmap bitmap) {
        if (chosen) {
            splashBitmap = bitmap;
            loaded = true;
        }
    }

    public synchronized boolean shouldShowSplash() {
        return splashBitmap != null;
    }

    public synchronized Bitmap getSplashBitmap() {
        return splashBitmap;
    }

    public synchronized String getSplashUrl() {
        return splashUrl;
    }

    public synchronized String getSplashRecord() {
        return splashRecord;
    }

    /**
     * Forgets this start's splash, so it is not shown again until the next start chooses one.
     */
    public synchronized void release() {
        splashBitmap = null;
        splashUrl = null;
        splashRecord = null;
        chosen = false;
        loaded = false;
    }
}
