package com.zallalio.ayb.activity;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.ApiConfig;
import com.zallalio.ayb.App;
import com.zallalio.ayb.bean.VipCard;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 微信充值第一步：取充值单号，再向微信下单
 */
public class WxSetupCallback extends PayCallback {

    private final MyVipAddFundsActivity activity;
    private final VipCard card;

    public WxSetupCallback(MyVipAddFundsActivity activity, Context context, VipCard card) {
        super(context);
        this.activity = activity;
        this.card = card;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.recharge = JsonParser.parseRecharge(res);
        if (activity.recharge == null) {
            ToastUtils.show(activity, "充值失败，请稍后再试");
            return true;
        }
        String outTradeNo = activity.recharge.orderSn;
        RequestParams params = buildWxOrder("乐家充值", outTradeNo, card.money);
        HttpClient.request(activity, ApiConfig.ApiUrls.getWxOrderUrl() + "?traceid=" + App.getInstance().getTraceId(),
                false, null, params, new WxOrderCallback(activity, activity, outTradeNo));
        return true;
    }
}
