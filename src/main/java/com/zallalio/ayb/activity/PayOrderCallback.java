/*
 * Parses the WeChat prepay response into a token and launches WeChat Pay. The trade number goes in
 * as extData so it returns with the payment result.
 */
package com.zallalio.ayb.activity;

import android.app.Activity;
import android.content.Context;

import com.zallalio.ayb.util.JsonParser;

/**
 * 微信下单返回的参数，拿到后调起微信支付
 */
public class PayOrderCallback extends PayCallback {

    private final Activity activity;
    private final String outTradeNo;

    public PayOrderCallback(Activity activity, Context context, String outTradeNo) {
        super(context);
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public boolean onSuccess(String res) {
        // startWxPay answers a null token with a toast instead of sending a request.
        startWxPay(activity, "YOUR_WX_APP_ID", JsonParser.parseWxToken(res), outTradeNo);
        return true;
    }
}
