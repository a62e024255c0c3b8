/*
 * Replaces MyPreferentialActivity's coupon list with the parsed reply and redraws it. Both success
 * and failure clear the refreshing flag and call refreshView, so a request that ends either way
 * does not leave the flag set.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.util.JsonParser;

/**
 * 优惠券列表到了：替换列表并刷新
 */
public class CouponListCallback extends ResponseHandler {

    private final MyPreferentialActivity activity;

    public CouponListCallback(MyPreferentialActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.preferentials.clear();
        activity.preferentials.addAll(JsonParser.parsePreferentials(res));
        activity.refreshing = false;
        activity.refreshView();
        return true;
    }

    @Override
    public void onFailure(String res) {
        super.onFailure(res);
        activity.refreshing = false;
        activity.refreshView();
    }
}
