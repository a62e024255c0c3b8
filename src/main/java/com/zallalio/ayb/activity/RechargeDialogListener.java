/*
 * Closes the low-balance dialog and opens the add-funds screen with request code 0, so the payment
 * screen receives its result.
 */
package com.zallalio.ayb.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 余额不足：去充值，充值成功返回 3000 后刷新余额
 */
public class RechargeDialogListener implements DialogInterface.OnClickListener {

    private final PayOrderActivity activity;

    public RechargeDialogListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivityForResult(new Intent(activity, AddFundsActivity.class), 0);
    }
}
