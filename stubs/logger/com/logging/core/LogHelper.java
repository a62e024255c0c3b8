// Stand-in for the logging library's LogHelper: logs an error with its exception.
package com.logging.core;

import android.util.Log;

public class LogHelper {

    private static final String TAG = "LogHelper";

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
