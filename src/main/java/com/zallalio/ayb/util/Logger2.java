/*
 * Debug-only logging: d and log both write to Logcat only when BuildConfig.DEBUG is true.
 */
package com.zallalio.ayb.util;

import android.util.Log;

import com.zallalio.ayb.BuildConfig;

/**
 * Debug log, written only in debug builds.
 */
public class Logger2 {

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // A null msg is logged as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
