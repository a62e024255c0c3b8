package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.util.JsonParser;

/**
 * 关注公众号领券的活动：有活动时在列表头部显示
 */
public class WeixinSubscribeCallback extends ResponseHandler {

    private final MyPreferentialActivity activity;

    public WeixinSubscribeCallback(MyPreferentialActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.event = JsonParser.parsePreferentialEvent(res);
        activity.hasEvent = activity.event != null;
        activity.loading = false;
        activity.refreshView();
        return true;
    }

    @Override
    public void onFailure(String res) {
        activity.hasEvent = false;
        activity.loading = false;
    }
}
