/*
 * Grid view whose height grows to fit all its rows, for placing inside a scrolling parent.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SGridView extends GridView {
    public SGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits within a MeasureSpec's size bits, and AT_MOST with it lets the rows,
        // not the parent, set the height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
