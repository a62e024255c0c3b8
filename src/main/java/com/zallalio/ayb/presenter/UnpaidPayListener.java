/*
 * Dialog button handler that records the click with EventTracker.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;

import com.zallalio.ayb.util.EventTracker;

/**
 * 干洗下单提示有未支付的订单时点"去支付"：到洗护订单列表，下单页随之关闭
 */
class UnpaidPayListener implements DialogInterface.OnClickListener {

    UnpaidPayListener(GanxiConfirmPresenter presenter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.trackUnpaidClick();
    }
}
