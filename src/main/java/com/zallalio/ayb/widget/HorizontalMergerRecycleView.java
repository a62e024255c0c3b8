package com.zallalio.ayb.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalMergerRecycleView extends RecyclerView {
    public HorizontalMergerRecycleView(Context context) {
        super(context);
    }

    public HorizontalMergerRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalMergerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * After measuring, sets the layout height to the tallest attached child: children of 120, 180
     * and 150 px give 180. With no children yet the height is left as it is, so items that come
     * later are still laid out. The new height takes effect on a later layout pass.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int childCount = getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            height = Math.max(height, MeasureSpec.getSize(getChildAt(i).getMeasuredHeight()));
        }
        if (childCount > 0) {
            getLayoutParams().height = height;
        }
    }
}
