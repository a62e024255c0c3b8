package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class MarqueeLinearLayoutManager extends SmoothScrolLinearLayoutManager {

    private Context context;

    public MarqueeLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setFastScrollSpeed() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float f = dm.density;
        // Scales with screen density so the speed is the same physical speed on every screen. For
        // example, density 3 gives 0.09, which is 0.03 ms per pixel.
        speedScale = 0.03f * f;

    }

    @Override
    public void setSlowScrollSpeed() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float f = dm.density;
        // One tenth of the fast speed: ten times the milliseconds per pixel. For example, density 3
        // gives 0.9.
        speedScale = 0.3f * f;
    }

}
