/*
 * Rotates a small arrow view half a turn around its centre, forward with startAnimation and back
 * with stopAnimation.
 */
package com.zallalio.ayb.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * 标题旁的小箭头：展开时转向上，收起时转回
 */
public class PointAnimHelper {

    private static final long DURATION = 200;

    public static void startAnimation(View point) {
        rotate(point, 0, 180);
    }

    public static void stopAnimation(View point) {
        rotate(point, 180, 0);
    }

    private static void rotate(View point, float from, float to) {
        if (point == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION);
        // Fill-after keeps the view at the final angle once the 200 ms animation ends, and
        // stopAnimation always starts from 180 degrees.
        animation.setFillAfter(true);
        point.startAnimation(animation);
    }
}
