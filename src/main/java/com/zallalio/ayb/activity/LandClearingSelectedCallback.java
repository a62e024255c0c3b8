/*
 * Reacts to a land-clearing date pick by asking the reserve screen to load nearby aunties. The
 * picked time is not passed on, so loading works from the activity's own state.
 */
package com.zallalio.ayb.activity;

import com.zallalio.ayb.view.LandClearingTimeSelector;

/**
 * 选好开荒保洁的日期后查附近的阿姨
 */
public class LandClearingSelectedCallback implements LandClearingTimeSelector.OnTimeSelectedListener {

    private final ReserveUnifyActivity activity;

    public LandClearingSelectedCallback(ReserveUnifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(long time) {
        activity.loadNearbyAunties();
    }
}
