/*
 * Holds the app config in memory and mirrors it as JSON in private shared preferences. A start can
 * use the last saved copy through loadSavedConfig until a fresh one is passed to saveAppConfig.
 * Every method is synchronized on the one instance, and each call builds its own Gson.
 */
package com.zallalio.ayb.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.bean.AppConfig;

/**
 * 应用配置（取消提示、支付渠道）：内存中一份，另存一份供下次启动先用。
 */
public class ConfigManager {

    private static final String PREFS_NAME = "app_config";
    private static final String KEY_APP_CONFIG = "app_config";

    private static class SingletonHolder {
        private static ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    private AppConfig appConfig;

    private ConfigManager() {
    }

    /**
     * 读出上次保存的配置，新配置请求回来之前先用它
     */
    public synchronized void loadSavedConfig() {
        SharedPreferences prefs = getPrefs();
        String json = prefs == null ? null : prefs.getString(KEY_APP_CONFIG, null);
        // With nothing stored, or when parsing throws, the config already in memory is kept.
        if (json != null) {
            try {
                appConfig = new Gson().fromJson(json, AppConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The config last saved, or null before the first answer.
     */
    public synchronized AppConfig getAppConfig() {
        return appConfig;
    }

    public synchronized void saveAppConfig(AppConfig config) {
        appConfig = config;
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            // A null config writes a null string, which shared preferences treat as a removal;
            // apply() saves in the background.
            prefs.edit().putString(KEY_APP_CONFIG, config == null ? null : new Gson().toJson(config)).apply();
        }
    }

    /**
     * 清除缓存的配置
     */
    public synchronized void clearCache() {
        appConfig = null;
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_APP_CONFIG).apply();
        }
    }

    private static SharedPreferences getPrefs() {
        Context context = AybApplication.getAppContext();
        // Null before the application context exists, in which case only the in-memory copy
        // changes.
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
