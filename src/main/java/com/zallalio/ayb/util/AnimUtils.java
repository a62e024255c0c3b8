/*
 * Makes a view visible and plays an animation resource on it; a null view does nothing.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 视图动画
 */
public class AnimUtils {

    /**
     * 显示视图并播放动画
     */
    public static void show(Context context, View view, int animRes) {
        if (view == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
