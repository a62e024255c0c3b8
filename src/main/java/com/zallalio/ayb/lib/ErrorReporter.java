/*
 * Logs a caught throwable at error level with its stack trace; a null throwable is ignored.
 */
package com.zallalio.ayb.lib;

import android.util.Log;

/**
 * 记下捕获到的异常，不中断页面。
 */
public enum ErrorReporter {
    INSTANCE;

    private static final String TAG = "ErrorReporter";

    public void report(Throwable e) {
        if (e != null) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }
}
