/*
 * Dialog button handler for the low-balance notice: it closes the notice, then asks
 * PayOrderActivity to show the recharge dialog.
 */
package com.zallalio.ayb.activity;

import android.content.DialogInterface;

/**
 * 余额不足的提示关掉后，提示去充值
 */
public class BalanceInsufficientListener implements DialogInterface.OnClickListener {

    private final PayOrderActivity activity;

    public BalanceInsufficientListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showRechargeDialog();
    }
}
