/*
 * Handles a WeChat recharge once the recharge record is parsed. It builds a prepay request from
 * the chosen VIP card's name and money, using the recharge number as trade number. The request
 * goes to the prepay URL with the user id as traceid.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.ApiConfig;
import com.zallalio.ayb.App;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 微信充值第一步：取充值单号，再向微信下单
 */
public class RechargeSetupCallback2 extends PayCallback {

    private final VipAddFundsActivity activity;

    public RechargeSetupCallback2(VipAddFundsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.recharge = JsonParser.parseRecharge(res);
        // A logged-in user is required because the user's id goes into the URL.
        if (activity.recharge == null || App.getUser() == null) {
            ToastUtils.show(activity, "充值失败，请稍后再试");
            return true;
        }
        String outTradeNo = activity.recharge.orderSn;
        // buildWxOrder converts the card money to fen; outTradeNo also becomes the extData
        // returned with the payment result.
        RequestParams params = buildWxOrder(activity.vipCard.name, outTradeNo, activity.vipCard.money);
        HttpClient.getUrl(activity, ApiConfig.ApiUrls.getWxPrepayUrl() + "?traceid=" + App.getUser().getId(), false,
                null, params, new PayOrderCallback(activity, activity, outTradeNo));
        return true;
    }
}
