/*
 * List view that swaps the parent's height limit for a near-unbounded AT_MOST spec before handing
 * measuring to MyListView, with the width spec left unchanged.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SListView extends MyListView {
    public SListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
