/*
 * Negative-button handler for the balance-pay confirmation dialog: it closes the dialog and
 * re-enables the pay button without sending any request.
 */
package com.zallalio.ayb.activity;

import android.content.DialogInterface;

/**
 * 取消余额支付
 */
public class CancelPayListener implements DialogInterface.OnClickListener {

    private final PayOrderActivity activity;

    public CancelPayListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.payButton.setEnabled(true);
    }
}
