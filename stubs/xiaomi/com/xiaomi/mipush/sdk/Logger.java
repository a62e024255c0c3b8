// Stand-in for the Xiaomi push SDK's Logger: hands the SDK's log lines to the app's logger.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String content) {
        LoggerInterface l = logger;
        if (l != null) {
            l.log(content);
        }
    }
}
