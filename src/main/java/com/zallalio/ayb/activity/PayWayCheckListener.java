/*
 * Enables the pay button only while a payment method is checked; RadioGroup reports -1 when the
 * selection is cleared.
 */
package com.zallalio.ayb.activity;

import android.widget.RadioGroup;

/**
 * 选了支付方式才能支付
 */
public class PayWayCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final PayOrderActivity activity;

    public PayWayCheckListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.payButton.setEnabled(checkedId != -1);
    }
}
