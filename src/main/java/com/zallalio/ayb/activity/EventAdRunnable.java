/*
 * Posted task that shows the event popup on SubjectActivity. If the activity is finishing it does
 * nothing. Otherwise it dismisses the current dialog, then stores and shows a new EventAdDialog in
 * its place.
 */
package com.zallalio.ayb.activity;

import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.view.EventAdDialog;

/**
 * 弹出活动窗口
 */
public class EventAdRunnable implements Runnable {

    private final SubjectActivity activity;
    private final EventAd eventAd;

    public EventAdRunnable(SubjectActivity activity, EventAd eventAd) {
        this.activity = activity;
        this.eventAd = eventAd;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissDialog();
        activity.dialog = new EventAdDialog(activity, eventAd);
        activity.dialog.show();
    }
}
