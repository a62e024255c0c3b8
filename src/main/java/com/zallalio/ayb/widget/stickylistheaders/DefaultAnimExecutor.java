/*
 * Animates a list item opening or closing by stepping its layout height between 0 and its full
 * height over 200ms. To expand, it measures the item at the list's width to learn the full height,
 * makes the item visible as the animation starts and grows it from 0. To collapse, it shrinks the
 * item from its current height and sets it GONE at the end. Either way, the item's original height
 * setting is put back when the animation ends.
 */
package com.zallalio.ayb.widget.stickylistheaders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 折叠和展开的动画：项的高度在0与原高度之间变化
 */
class DefaultAnimExecutor implements ExpandableStickyListHeadersListView.AnimExecutor {

    private static final long DURATION = 200;

    private final ExpandableStickyListHeadersListView listView;

    DefaultAnimExecutor(ExpandableStickyListHeadersListView listView) {
        this.listView = listView;
    }

    @Override
    public void animate(final View target, final int action) {
        final ViewGroup.LayoutParams params = target.getLayoutParams();
        // The original height is saved so that the item returns to its own setting, such as
        // WRAP_CONTENT, once the fixed per-frame heights are no longer needed.
        final int originalHeight = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (action == ExpandableStickyListHeadersListView.ACTION_EXPAND) {
            // An item about to expand may be GONE, so its getHeight cannot be trusted. Instead it
            // is measured at exactly the list's width with unbounded height to get the height it
            // wants.
            target.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        int full = action == ExpandableStickyListHeadersListView.ACTION_EXPAND ? target.getMeasuredHeight() : target.getHeight();
        ValueAnimator animator = action == ExpandableStickyListHeadersListView.ACTION_EXPAND
                ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(full, 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With no layout params the height never changes, so only the visibility switches
                // at the start or end.
                if (params != null) {
                    params.height = (Integer) animation.getAnimatedValue();
                    target.setLayoutParams(params);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (action == ExpandableStickyListHeadersListView.ACTION_EXPAND) {
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (action == ExpandableStickyListHeadersListView.ACTION_COLLAPSE) {
                    target.setVisibility(View.GONE);
                }
                if (params != null) {
                    params.height = originalHeight;
                    target.setLayoutParams(params);
                }
            }
        });
        animator.start();
    }
}
