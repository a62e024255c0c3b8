/*
 * Keeps the mall's last browsed category code and a hot search word in a private SharedPreferences
 * file, and every access goes through getPrefs, so before the application context exists reads
 * return null and writes are dropped.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallalio.ayb.app.AybApplication;

/**
 * 商城的本地数据：上次浏览的分类和搜索提示词
 */
public class LocalStorage {

    private static final String PREFS_NAME = "mall_storage";
    private static final String KEY_CATE_CODE = "cate_code";
    private static final String KEY_HOT_WORD = "hot_word";

    /**
     * @return 上次浏览的分类code，没有时为null
     */
    public static String getDefaultCateCode() {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? null : prefs.getString(KEY_CATE_CODE, null);
    }

    /**
     * Null removes the saved code. Safe to call off the main thread.
     */
    public static void saveCateCode(String cateCode) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_CATE_CODE, cateCode).apply();
        }
    }

    /**
     * Written asynchronously with apply(), and a null hotWord removes the key.
     */
    public static void saveHotWord(String hotWord) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_HOT_WORD, hotWord).apply();
        }
    }

    private static SharedPreferences getPrefs() {
        Context context = AybApplication.getAppContext();
        // This is null while the application has no context yet, and callers treat that as having
        // no storage.
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
