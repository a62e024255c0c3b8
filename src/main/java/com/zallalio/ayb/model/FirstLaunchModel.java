package com.zallalio.ayb.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AybApplication;

/**
 * 引导页：页面图片，以及这次启动是否该显示引导。
 */
public class FirstLaunchModel {

    private static final String PREFS_NAME = "first_launch";
    private static final String KEY_GUIDE_VERSION = "guide_version";
    /**
     * 引导页版本，换了引导页就加一，已装的用户会再看到一次
     */
    private static final int GUIDE_VERSION = 4;

    private static final int[] PAGES = {
            R.drawable.guide_1,
            R.drawable.guide_2,
            R.drawable.guide_3,
            R.drawable.guide_4,
            R.drawable.guide_5,
            R.drawable.guide_6
    };

    /**
     * 引导页图片
     */
    public int[] getPages() {
        return PAGES;
    }

    /**
     * True once per guide version: the first call after an install or a new guide answers true
     * and marks the guide as seen.
     */
    public boolean shouldShowGuide() {
        Context context = AybApplication.getAppContext();
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getInt(KEY_GUIDE_VERSION, 0) >= GUIDE_VERSION) {
            return false;
        }
        prefs.edit().putInt(KEY_GUIDE_VERSION, GUIDE_VERSION).apply();
        return true;
    }
}
