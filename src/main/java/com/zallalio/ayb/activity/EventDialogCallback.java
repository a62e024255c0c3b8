/*
 * Fetches the home-page popup event for SubjectActivity. A parsed event is stored on the activity
 * and passed to showEventAd, unless the activity is finishing.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.util.JsonParser;

/**
 * 首页弹窗活动：有活动时弹出
 */
public class EventDialogCallback extends ResponseHandler {

    private final SubjectActivity activity;

    public EventDialogCallback(SubjectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        EventAd eventAd = JsonParser.parseEventAd(res);
        if (eventAd != null && !activity.isFinishing()) {
            activity.eventAd = eventAd;
            activity.showEventAd(eventAd);
        }
        return true;
    }

    @Override
    public void onFailure(String res) {
        // 没有活动不提示
    }
}
