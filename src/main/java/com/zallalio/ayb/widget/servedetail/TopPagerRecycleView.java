/*
 * A RecyclerView that, for each gesture, keeps its parent from intercepting touches until the
 * finger moves upward by more than 2 pixels in a gesture that began when the list could not scroll
 * further toward its end. From that point until the next ACTION_DOWN, move events are handed back
 * to the parent. Measurement takes the sizes given by the parent's specs and does not use the
 * children's sizes.
 */
package com.zallalio.ayb.widget.servedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TopPagerRecycleView extends RecyclerView {

    /**
     * Recorded at ACTION_DOWN: true when canScrollVertically(1) is false, meaning the list cannot
     * scroll further in the positive (downward content) direction.
     */
    boolean atBottom = true;
    float downY = 0;
    /**
     * True means the parent is asked not to intercept. Once cleared, it stays cleared until the
     * next ACTION_DOWN.
     */
    boolean interceptEnabled = true;
    /**
     * -1 marks that the range has not been computed yet, so it is read only on the first scroll
     * change.
     */
    int scrollRange = -1;

    public TopPagerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopPagerRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            interceptEnabled = true;
            if (!canScrollVertically(1)) {
                atBottom = true;
            } else {
                atBottom = false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!interceptEnabled) {
                getParent().requestDisallowInterceptTouchEvent(false);
                // Returning without calling super means this view and its children never see the
                // rest of the gesture's move events.
                return false;
            } else if (atBottom && downY - ev.getRawY() > 2) {
                interceptEnabled = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        // Down events, up events and moves below the threshold all reach this point, and the
        // parent's interception follows the current flag.
        getParent().requestDisallowInterceptTouchEvent(interceptEnabled);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollRange < 0) {
            scrollRange = computeVerticalScrollRange();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured, but the view's own size is taken straight from the specs. Under
        // UNSPECIFIED this is the spec size, which is often 0.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(
                resolveMeasuredSizeAndState(w, widthMeasureSpec, 0),
                resolveMeasuredSizeAndState(h, heightMeasureSpec, 0));
    }

    /**
     * Clamps a desired size to a spec. For example, size 300 with AT_MOST 200 gives 200, EXACTLY
     * 200 gives 200 and UNSPECIFIED gives 300.
     */
    public static int resolveMeasuredSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = specSize < size ? specSize : size;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    public static int resolveMeasuredSizeAndState(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                // When called from onMeasure, size equals specSize, so this branch returns the
                // size without the TOO_SMALL flag.
                result = specSize < size ? specSize | MEASURED_STATE_TOO_SMALL : size;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        // Only the bits under MEASURED_STATE_MASK are taken from the child state; onMeasure passes
        // 0.
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }
}
