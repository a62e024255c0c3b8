package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.util.JsonParser;

/**
 * 微信下单返回的参数，拿到后调起微信支付
 */
public class WxPayOrderCallback extends PayCallback {

    private final PayOrderActivity activity;

    public WxPayOrderCallback(PayOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.wxToken = JsonParser.parseWxToken(res);
        startWxPay(activity, PayOrderActivity.WX_APP_ID, activity.wxToken, "" + activity.order.orderId);
        return true;
    }
}
