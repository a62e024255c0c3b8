/*
 * Builds what the pay screen needs for an order, either an OrderPayConf bean or an explicit Intent
 * carrying orderId, orderType, fromChannel and payType, and the OrderInfoDto overloads read the
 * first three values from the order before delegating to the four-string build.
 */
package com.zallalio.ayb.util;

import android.content.Intent;

import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.bean.OrderPayConf;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;

/**
 * Intents of the pay screen (ChannelPayActivity) for an order.
 * payType: PayOrder, Payment, PayVipMember, intentOrder, Addition, reward, PaySignContract.
 */
public class OrderIntentBuilder {

    private static final String PAY_ACTIVITY = "com.zallalio.ayb.view.activity.pay.ChannelPayActivity";

    public static OrderPayConf buildPayConf(String orderId, String orderType, String fromChannel, String payType) {
        OrderPayConf conf = new OrderPayConf();
        conf.orderId = orderId;
        conf.orderType = orderType;
        conf.fromChannel = fromChannel;
        conf.payType = payType;
        return conf;
    }

    public static Intent build(String orderId, String orderType, String fromChannel, String payType) {
        Intent intent = new Intent();
        // The target is named by a class string against the application context, so renaming that
        // activity class breaks this without a compile error.
        intent.setClassName(AybApplication.getAppContext(), PAY_ACTIVITY);
        // The extra keys are fixed strings, so the pay screen must read the same names; note the
        // capitalised "orderID".
        intent.putExtra("orderID", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("fromChannel", fromChannel);
        intent.putExtra("payType", payType);
        return intent;
    }

    /**
     * For an order the server has just made.
     */
    public static Intent build(OrderInfoDto order, String payType) {
        return build(order.getId(), order.getType(), order.getFromChannel(), payType);
    }

    public static Intent buildPayIntent(OrderInfoDto order, String payType) {
        return build(order, payType);
    }
}
