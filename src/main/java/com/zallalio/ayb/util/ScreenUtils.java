package com.zallalio.ayb.util;

import android.util.DisplayMetrics;

import com.zallalio.ayb.app.AybApplication;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    private static DisplayMetrics getMetrics() {
        return AybApplication.getAppContext().getResources().getDisplayMetrics();
    }
}
