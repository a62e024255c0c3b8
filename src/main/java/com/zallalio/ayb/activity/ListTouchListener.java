/*
 * Hides the soft keyboard on the address selection screen as soon as a finger drags across the
 * list.
 */
package com.zallalio.ayb.activity;

import android.view.MotionEvent;
import android.view.View;

import com.zallalio.ayb.util.ToastUtils;

/**
 * 滑动列表时收起键盘
 */
public class ListTouchListener implements View.OnTouchListener {

    private final ReserveAddressSelectActivityV2 activity;

    public ListTouchListener(ReserveAddressSelectActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ToastUtils.hideKeyboard(activity);
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles
        // clicks normally.
        return false;
    }
}
