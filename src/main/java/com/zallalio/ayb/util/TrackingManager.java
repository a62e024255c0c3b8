package com.zallalio.ayb.util;

import android.app.Activity;
import android.util.Log;

/**
 * Page stay times: a page is timed from resume to pause.
 */
public class TrackingManager {

    private static final String TAG = "TrackingManager";

    private static class SingletonHolder {
        private static TrackingManager instance = new TrackingManager();
    }

    public static TrackingManager getInstance() {
        return SingletonHolder.instance;
    }

    private long resumeTime;

    private TrackingManager() {
    }

    public void onPageResume() {
        resumeTime = System.currentTimeMillis();
    }

    /**
     * A pause without a resume before it is not counted.
     */
    public void onPagePause(Activity activity) {
        if (resumeTime != 0 && activity != null) {
            Log.d(TAG, activity.getClass().getSimpleName() + " " + (System.currentTimeMillis() - resumeTime) + "ms");
        }
        resumeTime = 0;
    }
}
