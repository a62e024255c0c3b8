/*
 * Wraps one private SharedPreferences file under a fixed name, usable two ways: an instance
 * singleton bound to the application context, and static helpers that take any context. Both
 * resolve through getPrefs to the application context, so they read and write the same file.
 * Writes use apply(), which updates memory at once and saves to disk in the background. The user
 * is stored as a Gson JSON string under one key.
 */
package com.zallalio.ayb;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.UserInfo;

/**
 * 本地保存的键值
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "ayb_prefs";
    private static final String KEY_USER = "user_info";

    /**
     * Built on the first getInstance call; a null application context at that point would fail
     * inside getPrefs.
     */
    private static PrefsHelper instance;

    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = getPrefs(context);
    }

    public static synchronized PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper(AybApplication.getAppContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * 没有时返回 ""
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * 没有时返回 0
     */
    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    /**
     * setValue delegates here, so both write the same boolean entry.
     */
    public static void put(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setValue(Context context, String key, boolean value) {
        put(context, key, value);
    }

    /**
     * 登录的用户，没有时返回 null
     */
    public static UserInfo getUser(Context context) {
        // A null default separates "no saved user" from a stored value; a missing key returns null
        // without parsing.
        String json = getPrefs(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * 传 null 即清除
     */
    public static void saveUser(Context context, UserInfo user) {
        // Putting null through the editor removes the key, so a later getUser returns null.
        getPrefs(context).edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        // Going through getApplicationContext means an activity context and the application
        // context open the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
