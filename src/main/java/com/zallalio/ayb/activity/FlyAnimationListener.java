/*
 * Cleans up the fly-to-cart dot once its animation ends. The view is hidden at once, then removed
 * from WashActivity's overlay layout on a later pass of its message queue.
 */
package com.zallalio.ayb.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 飞入购物车的小红点，动画结束后移除
 */
public class FlyAnimationListener implements Animation.AnimationListener {

    private final WashActivity activity;
    private final View item;

    public FlyAnimationListener(WashActivity activity, View item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden right away so the dot is not seen during the frames before the posted removal
        // runs.
        item.setVisibility(View.GONE);
        // 动画回调里不能直接改视图树，放到下一帧
        item.post(new Runnable() {
            @Override
            public void run() {
                activity.getOverlayLayout().removeView(item);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
