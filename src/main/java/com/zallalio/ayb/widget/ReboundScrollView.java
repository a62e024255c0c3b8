/*
 * Lets the single child of a ScrollView be dragged past the top or bottom edge at half the
 * finger's distance, then slides it back when the touch ends. onLayout saves the child's laid-out
 * bounds. dispatchTouchEvent moves the child with layout() during a pull and restores those bounds
 * on release. isAtTop and isAtBottom decide when a pull may start. Every event is still passed on
 * to ScrollView, so ordinary scrolling keeps working between the edges.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 带回弹效果的ScrollView
 * 当滚动到顶部或底部时，触摸继续向该方向滑动会使内容跟随移动，当抬起手指时，会回弹到原始位置
 */
public class ReboundScrollView extends ScrollView {
    private static final String TAG = "ReboundScrollView";

    // 内容移动距离与手指移动距离的比例
    private static final float SCROLL_RATIO = 0.5f;
    // 回弹动画持续时间（毫秒）
    private static final int ANIM_DURATION_MS = 300;

    // 内容区域
    private View contentView;

    // 手指按下前，内容区域的原始位置
    private Rect contentRect = new Rect();

    private float touchStartY;  // 触摸起始位置
    private boolean wasAtTop = false;  // 触摸开始时是否在顶部
    private boolean wasAtBottom = false;  // 触摸开始时是否在底部

    /**
     * 判断当前是否处于拉动状态
     */
    private boolean pulling = false;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked. With no child, contentView stays null and
        // dispatchTouchEvent falls straight through to ScrollView.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 保存初始位置
        if (contentView != null) {
            // Bounds are saved again after each layout pass, so the rebound target follows size
            // changes. The drag itself moves the child with layout() and leaves this rect
            // unchanged.
            contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 拖动期间禁止内容的点击
                wasAtTop = isAtTop();
                wasAtBottom = isAtBottom();
                contentView.setClickable(false);
                touchStartY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 仅在拉动过时回弹
                if (pulling) {
                    // 开启回弹动画
                    TranslateAnimation anim = new TranslateAnimation(
                            0, 0,
                            contentView.getTop(), contentRect.top
                    );
                    // The start Y is the dragged top, read before layout() below restores the
                    // saved bounds, so the child appears to slide from where it was dragged back
                    // to rest.
                    anim.setDuration(ANIM_DURATION_MS);
                    contentView.startAnimation(anim);
                    // 设置回到正常的布局位置
                    contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);

                    // The edge flags are cleared after a pull; the next ACTION_DOWN sets them
                    // again in any case.
                    wasAtTop = false;
                    wasAtBottom = false;
                    pulling = false;
                }
                // 恢复item的点击功能
                contentView.setClickable(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // 既没有到顶部也没有到底部，则重新记录触摸起点
                if (!wasAtTop && !wasAtBottom) {
                    // Until an edge is reached, the start point follows the finger, so deltaY is
                    // measured from where the edge was hit rather than from where the touch began.
                    touchStartY = ev.getY();
                    wasAtTop = isAtTop();
                    wasAtBottom = isAtBottom();
                    break;
                }

                // 手指移动距离
                int deltaY = (int) (ev.getY() - touchStartY);
                boolean shouldPull = false;
                if (wasAtTop && deltaY > 0) {
                    shouldPull = true;  // 在顶部向下拉
                } else if (wasAtBottom && deltaY < 0) {
                    shouldPull = true;  // 在底部向上拉
                } else if (wasAtTop && wasAtBottom) {
                    shouldPull = true;  // 内容不足一屏时，允许上下拉动
                }

                if (shouldPull) {
                    // 按比例缩小，使内容移动的距离比手指移动的距离小
                    int offset = (int) (deltaY * SCROLL_RATIO);
                    contentView.layout(
                            contentRect.left,
                            contentRect.top + offset,
                            contentRect.right,
                            contentRect.bottom + offset
                    );
                    pulling = true;
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断内容区域是否已经滑动到顶部
     */
    private boolean isAtTop() {
        // This is also true when the content is shorter than the viewport plus the scroll offset,
        // so short content counts as being at the top as well as the bottom.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * 判断内容区域是否已经滑动到底部
     */
    private boolean isAtBottom() {
        // Example: content 1000 px, viewport 800 px, scrollY 200 gives 1000 <= 1000, so the child
        // is at the bottom.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
