/*
 * A layout that places its visible children left to right and wraps to a new row when the next
 * child would pass the right edge. Children and rows are 8 dp apart. onMeasure and onLayout apply
 * the same wrap rule to the measured widths, so the rows they produce match. GONE children take no
 * space, and children get WRAP_CONTENT when added without params.
 */
package com.zallalio.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换行
 */
public class BaseFlowLayout extends ViewGroup {

    private static final float DEFAULT_SPACING_DP = 8f;

    private final int horizontalSpacing;
    private final int verticalSpacing;

    public BaseFlowLayout(Context context) {
        this(context, null);
    }

    public BaseFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = dpToPx(DEFAULT_SPACING_DP);
        verticalSpacing = dpToPx(DEFAULT_SPACING_DP);
    }

    protected int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 清除全部标签
     */
    public void clearTags() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // When the width is unspecified, everything fits on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // The x > 0 check puts a child wider than the whole row alone on its own row instead
            // of looping into empty rows.
            if (x > 0 && x + horizontalSpacing + childWidth > maxWidth) {
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            // The spacing goes only between children; with a row of 100 px, 16 px spacing and
            // children 40 px wide, the second ends at 96 and the third wraps, since 96 + 16 + 40 >
            // 100.
            x += (x > 0 ? horizontalSpacing : 0) + childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // The widest row sets the wanted width, so a layout that wraps its content shrinks to
            // its longest row.
            widest = Math.max(widest, x);
        }
        // The last row has no spacing below it, so its height is added only here.
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width available for rows comes from the final bounds, which may differ from the one
        // used in onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            if (x > 0 && x + horizontalSpacing + childWidth > maxWidth) {
                y += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + (x > 0 ? horizontalSpacing : 0);
            child.layout(left, y, left + childWidth, y + child.getMeasuredHeight());
            // x becomes the child's right edge relative to the left padding, which is what the
            // wrap check compares with.
            x = left - getPaddingLeft() + childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
