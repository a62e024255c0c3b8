// Stand-in for a Logger under its short name: b(tag) gives a printer for that tag, c(..) logs a message.
package com.h.a;

import android.util.Log;

public class c_2 {

    private static final String TAG = "Logger";

    public static Printer b(String tag) {
        return new Printer(tag);
    }

    public static void c(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * Logs under one tag: a(..) at debug, b(..) at error and d(..) at info level.
     */
    public static class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void a(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        public void b(String message, Object... args) {
            Log.e(tag, format(message, args));
        }

        public void d(String message, Object... args) {
            Log.i(tag, format(message, args));
        }

        private static String format(String message, Object... args) {
            if (message == null) {
                return "null";
            }
            return args == null || args.length == 0 ? message : String.format(message, args);
        }
    }
}
