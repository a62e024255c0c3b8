/*
 * Base for payment-flow handlers, with static helpers shared by the recharge and order callbacks.
 * One helper runs an Alipay payment on a worker thread and posts the result back. Another launches
 * WeChat Pay from prepay parameters, and a third assembles a WeChat prepay request. Failure
 * handling comes from ResponseHandler.
 */
package com.zallalio.ayb.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallalio.ayb.ApiConfig;
import com.zallalio.ayb.util.ToastUtils;

import java.net.SocketException;

/**
 * 支付流程里的回调：调起支付宝、微信支付，拼微信下单参数
 */
abstract class PayCallback extends ResponseHandler {

    PayCallback(Context context) {
        super(context);
    }

    /**
     * 支付宝支付会阻塞，放在子线程里，结果以 what=2 发给 handler
     */
    static void startAlipay(final Activity activity, final String payInfo, final Handler handler) {
        // An empty payInfo never reaches the SDK; the user sees a toast instead.
        if (TextUtils.isEmpty(payInfo)) {
            ToastUtils.show(activity, "支付信息有误");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why this runs off the
                // main thread; the raw result then travels as msg.obj with what = 2.
                String result = new PayTask(activity).pay(payInfo);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 用下单返回的参数调起微信支付，extData 随结果带回
     */
    static void startWxPay(Context context, String appId, PayOrderActivity.WxToken token, String extData) {
        if (token == null) {
            ToastUtils.show(context, "微信下单失败");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = token.partnerId;
        req.prepayId = token.prepayId;
        req.nonceStr = token.nonceStr;
        req.timeStamp = token.timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = token.sign;
        // extData comes back with the payment response, so the receiver can match the result to
        // the order it passed in.
        req.extData = extData;
        api.sendReq(req);
    }

    /**
     * 微信下单参数，金额转换为分
     */
    static RequestParams buildWxOrder(String body, String outTradeNo, double amount) {
        RequestParams params = new RequestParams();
        params.put("body", body);
        params.put("notify_url", ApiConfig.ApiUrls.getWxNotifyUrl());
        params.put("out_trade_no", outTradeNo);
        // Converts yuan to fen with rounding. 19.99 * 100 is 1998.9999999999998 in double
        // arithmetic, and Math.round gives 1999 rather than a truncated 1998.
        params.put("total_fee", String.valueOf(Math.round(amount * 100)));
        try {
            params.put("spbill_create_ip", ToastUtils.getLocalIpAddress());
        } catch (SocketException e) {
            // If the local address cannot be read, the loopback address is sent so the parameter
            // is never absent.
            params.put("spbill_create_ip", "127.0.0.1");
        }
        return params;
    }
}
