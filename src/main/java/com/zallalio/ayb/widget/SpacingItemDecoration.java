/*
 * Splits a fixed gap between grid columns and adds it above every row except the first, leaving
 * the outer edges bare.
 */
package com.zallalio.ayb.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格的间距：列与列、行与行之间相同的间距，边上没有
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacingDp;
    private final int spanCount;

    /**
     * @param spacingDp 间距，dp
     * @param spanCount 列数
     */
    public SpacingItemDecoration(int spacingDp, int spanCount) {
        this.spacingDp = spacingDp;
        // A span count below 1 becomes 1, which keeps the divisions below from dividing by zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts dp to px, rounded to the nearest pixel.
        int spacing = (int) (spacingDp * view.getResources().getDisplayMetrics().density + 0.5f);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets set here.
        if (position < 0) {
            return;
        }
        // The column is taken from the position, which assumes each item fills one span. For
        // example, 12 px over 3 columns gives lefts of 0, 4 and 8 and rights of 8, 4 and 0, so
        // each item gives up 8 px.
        int column = position % spanCount;
        // Each column gives up the same width, so the items stay equally wide.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
