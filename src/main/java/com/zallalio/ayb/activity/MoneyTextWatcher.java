/*
 * Trims the payment amount field to at most two decimal places, and enables the pay button only
 * while the field is non-empty.
 */
package com.zallalio.ayb.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额最多两位小数
 */
public class MoneyTextWatcher implements TextWatcher {

    private final PayOrderActivity activity;

    public MoneyTextWatcher(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Example: in "12.345" the dot is at 2, and 6 - 2 - 1 = 3 decimals, so characters from
        // index 5 on are deleted, leaving "12.34". The delete fires this watcher again, which
        // finds two decimals and stops.
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
        }
        activity.payButton.setEnabled(s.length() > 0);
    }
}
