/*
 * Runnable that advances WashActivity's event pager and reposts itself on the activity's handler
 * every five seconds. It stops once the activity is finishing or has one event or none.
 */
package com.zallalio.ayb.activity;

/**
 * 活动图每 5 秒翻一页，到最后一页回到第一页
 */
public class AdRotateTask implements Runnable {

    private static final long INTERVAL = 5 * 1000;

    private final WashActivity activity;

    public AdRotateTask(WashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.events == null || activity.events.size() <= 1) {
            return;
        }
        // Wraps with modulo, e.g. with 3 events the pages go 0, 1, 2, then back to 0.
        int next = (activity.eventPager.getCurrentItem() + 1) % activity.events.size();
        activity.eventPager.setCurrentItem(next, true);
        // Removing first keeps at most one pending post of this task.
        activity.handler.removeCallbacks(this);
        activity.handler.postDelayed(this, INTERVAL);
    }
}
