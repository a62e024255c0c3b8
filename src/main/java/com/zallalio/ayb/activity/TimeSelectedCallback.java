package com.zallalio.ayb.activity;

import com.zallalio.ayb.view.TimeSelector;

/**
 * 选好时间后查附近的阿姨
 */
public class TimeSelectedCallback implements TimeSelector.OnTimeSelectedListener {

    private final ReserveUnifyActivity activity;

    public TimeSelectedCallback(ReserveUnifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(long time) {
        activity.loadNearbyAunties();
    }
}
