/*
 * Counts the free-text "other" item as one piece once it holds non-blank text. The item list is
 * refreshed only when that count flips between 0 and 1.
 */
package com.zallalio.ayb.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 填了“其他”物品就算一件，刷新购物车
 */
public class OtherItemWatcher implements TextWatcher {

    private final WashActivity activity;

    public OtherItemWatcher(WashActivity activity) {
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
        // trim makes whitespace-only input count as 0.
        int otherCount = s.toString().trim().length() > 0 ? 1 : 0;
        if (otherCount != activity.otherCount) {
            activity.otherCount = otherCount;
            // The adapter may not exist yet, so the count is stored first and picked up by a later
            // refresh.
            if (activity.itemAdapter != null) {
                activity.itemAdapter.refresh();
            }
        }
    }
}
