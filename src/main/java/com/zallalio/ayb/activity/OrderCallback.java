/*
 * Handles the place-order response on the reserve screen. The constructor disables the submit
 * button and every outcome turns it back on, so no second order is sent while one is pending. On
 * success it stores the address, sets the result, resets the session and opens the order detail.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.text.TextUtils;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.net.ApiResult;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 下单的结果：成功后记下这次的地址，以 1101 返回并打开订单详情
 */
public class OrderCallback extends ApiJsonResponseHandler {

    private final ReserveUnifyActivity activity;
    private final String city;
    private final String address;

    public OrderCallback(ReserveUnifyActivity activity, Context context, String city, String address) {
        super(context);
        this.activity = activity;
        this.city = city;
        this.address = address;
        activity.submitButton.setEnabled(false);
    }

    @Override
    protected void onSuccess(ApiResult result) {
        activity.submitButton.setEnabled(true);
        // A failed result shows the server message, or a generic retry text when that message is
        // empty, and stores nothing.
        if (!result.isSuccess()) {
            ToastUtils.show(activity, TextUtils.isEmpty(result.getMessage()) ? "下单失败，请重试" : result.getMessage());
            return;
        }
        PrefsHelper.putString(activity, "address_cache_last", address);
        activity.setResult(1101);
        App.resetSession(null);
        Long orderId = JsonParser.parseOrderId(result.getData());
        // When no order id can be parsed, the result is still set but no detail page opens.
        if (orderId != null) {
            activity.openOrderDetail(orderId);
        }
    }

    @Override
    protected void onFailure() {
        activity.submitButton.setEnabled(true);
        ToastUtils.showNetworkError(activity);
    }
}
