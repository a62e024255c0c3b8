/*
 * Measures how long the home page stays in front: onResume stamps the time and onPause logs the
 * elapsed milliseconds and resets the stamp to 0. The single instance is created by the holder
 * class on the first getInstance call. For example, a resume at 1000 ms and a pause at 4000 ms
 * logs "home 3000ms".
 */
package com.zallalio.ayb.util;

import android.util.Log;

/**
 * 首页的停留时长：从 onResume 计到 onPause
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private static class SingletonHolder {
        private static AnalyticsTracker instance = new AnalyticsTracker();
    }

    public static AnalyticsTracker getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Milliseconds at the last onResume; 0 means there is no open resume.
     */
    private long resumeTime;

    private AnalyticsTracker() {
    }

    public void onResume() {
        resumeTime = System.currentTimeMillis();
    }

    /**
     * A pause without a resume before it is not counted.
     */
    public void onPause() {
        if (resumeTime != 0) {
            Log.d(TAG, "home " + (System.currentTimeMillis() - resumeTime) + "ms");
        }
        resumeTime = 0;
    }
}
