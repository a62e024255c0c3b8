package com.zallalio.ayb.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.bean.dto.AuthDto;

/**
 * What is kept of the user between runs.
 */
public class UserSession {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_AUTH = "auth";
    private static final String KEY_CITY = "city";

    /**
     * The tokens of the logged-in user, or null.
     */
    public static AuthDto getAuthDto() {
        SharedPreferences prefs = getPrefs();
        String json = prefs == null ? null : prefs.getString(KEY_AUTH, null);
        return json == null ? null : new Gson().fromJson(json, AuthDto.class);
    }

    public static AuthDto getAuth() {
        return getAuthDto();
    }

    public static void saveAuthDto(AuthDto auth) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_AUTH, auth == null ? null : new Gson().toJson(auth)).apply();
        }
    }

    public static void clearAuthDto() {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_AUTH).apply();
        }
    }

    /**
     * The chosen city, empty until one is chosen.
     */
    public static String getCity() {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? "" : prefs.getString(KEY_CITY, "");
    }

    private static SharedPreferences getPrefs() {
        Context context = AybApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
