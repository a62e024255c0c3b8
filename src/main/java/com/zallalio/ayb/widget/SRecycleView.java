/*
 * RecyclerView that ignores the height spec it is given and measures against a near-unbounded
 * AT_MOST height, so a scrolling parent's height limit no longer caps it.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SRecycleView extends RecyclerView {
    public SRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Only the height spec is replaced; width passes through untouched.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
