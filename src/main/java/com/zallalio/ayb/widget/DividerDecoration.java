/*
 * RecyclerView decoration that reserves height px below every item except the last adapter item
 * and fills that strip with a flat grey rectangle. Both callbacks judge "last" from the adapter's
 * item count. With no adapter the count is 0, so nothing is reserved or drawn.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的分隔线（最后一项下面没有）
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_DIVIDER = 0xFFE5E5E5;

    private final Paint paint = new Paint();
    private final int height;

    /**
     * @param height 分隔线的高度，px
     */
    public DividerDecoration(Context context, int height) {
        this.height = height;
        paint.setColor(COLOR_DIVIDER);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // Example: with 5 items and height 2, positions 0 to 3 get a bottom offset of 2 and
        // position 4 gets 0.
        outRect.set(0, 0, 0, position < count - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= count - 1) {
                continue;
            }
            // The rectangle starts at the child's bottom edge, inside the strip that
            // getItemOffsets reserved below it.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
