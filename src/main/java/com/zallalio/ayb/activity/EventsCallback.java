/*
 * Handles the wash-page event list. The raw data part of the reply is cached in preferences under
 * a per-city key. Then, if WashActivity is still open, the parsed events are stored and shown.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.util.JsonParser;

import java.util.List;

/**
 * 洗衣页的活动：存到本地，下次先显示
 */
public class EventsCallback extends ResponseHandler {

    private final WashActivity activity;

    public EventsCallback(WashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        List<EventAd> events = JsonParser.parseEvents(res);
        // Written even when the activity is finishing, so the cache is refreshed either way. The
        // key is "wash_event" followed by the current city.
        PrefsHelper.putString(activity, "wash_event" + App.getCity(), JsonParser.parseData(res));
        if (!activity.isFinishing()) {
            activity.events = events;
            activity.showEvents();
        }
        return true;
    }

    @Override
    public void onFailure(String res) {
        // 没有活动时不显示
    }
}
