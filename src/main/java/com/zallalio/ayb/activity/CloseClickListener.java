/*
 * Click handler that hands the closing of the event page to EventActivity.closeWithAnimation and
 * holds no state of its own.
 */
package com.zallalio.ayb.activity;

import android.view.View;

/**
 * 关闭活动页，带退出动画
 */
public class CloseClickListener implements View.OnClickListener {

    private final EventActivity activity;

    public CloseClickListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeWithAnimation();
    }
}
