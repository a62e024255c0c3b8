// Stand-in for a second Logger under its short name: b(..) logs an error, c(..) a debug message.
package com.d.a;

import android.util.Log;

public class c {

    private static final String TAG = "Logger";

    public static void b(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void c(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
