/*
 * RecyclerView decoration that reserves a strip below every item, the last one included, and draws
 * a drawable across the list's inner width in that strip. The strip height is fixed in the
 * constructor: the drawable's intrinsic height when it is positive, otherwise the height argument.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用drawable画的列表分隔线，画在每一项下面
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int height;

    /**
     * @param drawableRes 分隔线
     * @param height      分隔线的高度（px），drawable本身有高度时用drawable的
     */
    public ListDividerDecoration(Context context, int drawableRes, int height) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        // Example: a ColorDrawable reports -1, so the height argument is used, while a shape 2 px
        // tall gives 2 whatever is passed. A null drawable also falls back to the argument.
        int intrinsic = divider != null ? divider.getIntrinsicHeight() : -1;
        this.height = intrinsic > 0 ? intrinsic : height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The strip is reserved even when the drawable is null, which leaves a blank gap.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bottom margin is added so the divider starts below the child's margin rather
            // than over it.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
