/*
 * Click handler for the expanded order summary in MyOrderDetailPayActivity. It removes that
 * summary view from the container, then rebinds the container's click to OrderPayClickListener, so
 * the next tap on the container starts payment for the same order.
 */
package com.zallalio.ayb.activity;

import android.view.View;

import com.zallalio.ayb.bean.Order;

/**
 * 点展开的订单信息收起，点容器去支付
 */
public class CommitViewClickListener implements View.OnClickListener {

    private final MyOrderDetailPayActivity activity;
    private final View commitOrderView;
    private final Order order;

    public CommitViewClickListener(MyOrderDetailPayActivity activity, View commitOrderView, Order order) {
        this.activity = activity;
        this.commitOrderView = commitOrderView;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        activity.container.removeView(commitOrderView);
        activity.container.setOnClickListener(new OrderPayClickListener(activity, order));
    }
}
