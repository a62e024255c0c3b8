/*
 * Linear layout manager with an adjustable smooth-scroll speed and a switch that turns vertical
 * scrolling off. smoothScrollToPosition builds a scroller whose per-pixel time comes from
 * speedScale divided by screen density.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class SmoothScrolLinearLayoutManager extends LinearLayoutManager {

    /**
     * Divided by density to give milliseconds per pixel; the default 10 at density 2 gives 5 ms
     * per pixel.
     */
    protected float speedScale = 10;
    private boolean scrollEnabled = true;
    private Context context;

    public SmoothScrolLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroller learns which way the target
                // lies.
                return SmoothScrolLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            // milliseconds per pixel: a larger speedScale scrolls slower
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return speedScale / displayMetrics.density;
            }

        };

        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public void setSlowScrollSpeed() {
        // Density cancels out in calculateSpeedPerPixel: density 3 gives 0.9, and 0.9 / 3 = 0.3 ms
        // per pixel on any screen.
        speedScale = context.getResources().getDisplayMetrics().density * 0.3f;
    }

    public void setFastScrollSpeed() {
        // Ten times faster than setSlowScrollSpeed: 0.03 ms per pixel.
        speedScale = context.getResources().getDisplayMetrics().density * 0.03f;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // When disabled, vertical scrolling is refused; the superclass orientation check still
        // applies.
        return this.scrollEnabled && super.canScrollVertically();
    }
}
