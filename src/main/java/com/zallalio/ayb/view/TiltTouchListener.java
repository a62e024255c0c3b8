/*
 * Tilts a HomeButton toward the touch point and shrinks it slightly while a finger is down or
 * moving. On release or cancel it animates back to flat and full size over 200 ms. The event is
 * never consumed, so the view's own click handling still runs.
 */
package com.zallalio.ayb.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时卡片朝手指方向倾斜并缩小一点，松开后弹回
 */
public class TiltTouchListener implements View.OnTouchListener {

    private final HomeButton button;
    /**
     * Reused buffer that computeTilt fills; index 0 becomes rotationX and index 1 rotationY.
     */
    private final int[] tilt = new int[2];

    public TiltTouchListener(HomeButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 以中心为原点计算倾角
                button.computeTilt(tilt, event.getX(), event.getY(), v.getWidth() / 2, v.getHeight() / 2);
                // Scale comes from the button's max depth, e.g. a depth of 50 gives (1000 - 50) /
                // 1000 = 0.95.
                float scale = (1000f - button.getMaxDepth()) / 1000f;
                button.setRotationX(tilt[0]);
                button.setRotationY(tilt[1]);
                button.setScaleX(scale);
                button.setScaleY(scale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                button.animate().rotationX(0).rotationY(0).scaleX(1f).scaleY(1f).setDuration(200).start();
                break;
            default:
                break;
        }
        // 不消费事件，点击照常
        return false;
    }
}
