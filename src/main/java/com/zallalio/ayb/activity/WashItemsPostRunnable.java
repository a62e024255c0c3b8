package com.zallalio.ayb.activity;

import android.view.View;

/**
 * 带着衣物进来时滚到底部的衣物清单
 */
public class WashItemsPostRunnable implements Runnable {

    private final ReserveUnifyActivity activity;

    public WashItemsPostRunnable(ReserveUnifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
