/*
 * Builds the parameters for an Alipay order, which the server then signs. Subject, body and order
 * number go in unchanged, and the amount in yuan is formatted by MoneyUtils. The notify URL comes
 * from ApiConfig. buildParams returns the same thing as build.
 */
package com.zallalio.ayb.pay;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.ApiConfig;
import com.zallalio.ayb.util.MoneyUtils;

/**
 * 支付宝下单的参数，交给服务端签名
 */
public class AlipayOrderBuilder {

    /**
     * subject 商品名，body 商品说明，outTradeNo 订单号，amount 金额（元）
     */
    public static RequestParams build(String subject, String body, String outTradeNo, double amount) {
        RequestParams params = new RequestParams();
        params.put("subject", subject);
        params.put("body", body);
        params.put("out_trade_no", outTradeNo);
        // The amount goes through MoneyUtils.format rather than being sent as a raw double.
        params.put("total_fee", MoneyUtils.format(amount));
        params.put("notify_url", ApiConfig.ApiUrls.getAlipayNotifyUrl());
        return params;
    }

    public static RequestParams buildParams(String subject, String body, String outTradeNo, double amount) {
        return build(subject, body, outTradeNo, amount);
    }
}
