/*
 * Opens the payment screen for the order on the detail page. It passes the order as the "order"
 * extra and waits for a result with request code 0.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.bean.Order;

/**
 * 去支付订单
 */
public class OrderPayClickListener implements View.OnClickListener {

    private final MyOrderDetailPayActivity activity;
    private final Order order;

    public OrderPayClickListener(MyOrderDetailPayActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("order", order);
        activity.startActivityForResult(intent, 0);
    }
}
