/*
 * Pauses the ad carousel's auto-rotation while a finger is down on the pager. Rotation restarts
 * five seconds after release or cancel, using the activity's handler and rotate task.
 */
package com.zallalio.ayb.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指按在活动图上时暂停轮播，松开后继续
 */
public class PagerTouchListener implements View.OnTouchListener {

    /**
     * Delay before rotation resumes: 5 * 1000 = 5000 ms.
     */
    private static final long INTERVAL = 5 * 1000;

    private final WashActivity activity;

    public PagerTouchListener(WashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.handler.removeCallbacks(activity.adRotateTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any pending rotation is dropped before rescheduling, so repeated taps do not
                // queue extra rotations.
                activity.handler.removeCallbacks(activity.adRotateTask);
                activity.handler.postDelayed(activity.adRotateTask, INTERVAL);
                break;
            default:
                break;
        }
        // false lets the pager keep handling swipes itself.
        return false;
    }
}
