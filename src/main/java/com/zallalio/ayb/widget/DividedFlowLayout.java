/*
 * Flow layout that places children left to right and starts a new row when the next child would
 * pass the row width. onMeasure and onLayout both skip GONE children and put a gap of 2 *
 * dividerSpacing + 1 px before every child that is not first in its row. dispatchDraw finds
 * neighbours in a row by their equal top and paints a 1-px line in the middle of that gap. Both
 * setters store their value and request a new layout, so a change shows on the next pass.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带分隔线的流式布局
 * <p/>
 * Children run left to right and wrap into a new row when the next one would pass the total
 * width. Children in one row are parted by a short vertical line; rows are verticalSpacing apart.
 */
public class DividedFlowLayout extends ViewGroup {

    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    /**
     * Only the colour is set, because each line is drawn as a 1-px-wide rectangle, not a stroke.
     */
    private final Paint dividerPaint = new Paint();
    private int totalWidth;
    private int verticalSpacing;
    /**
     * The space on each side of a divider: 8 dp in px, truncated, e.g. 24 px at density 3.
     */
    private final int dividerSpacing;

    public DividedFlowLayout(Context context) {
        this(context, null);
    }

    public DividedFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param totalWidth 一行的最大宽度（px）；0表示用布局给的宽度
     */
    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    /**
     * Example: an exact spec of 1000 with 20 px padding on each side gives available 960. A
     * totalWidth of 600 returns 600, 1200 returns 960, and 0 returns 960. In UNSPECIFIED mode,
     * totalWidth is used when it is set, and otherwise Integer.MAX_VALUE means rows never wrap.
     */
    private int rowWidth(int widthMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (totalWidth > 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || totalWidth < available)) {
            return totalWidth;
        }
        return MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : available;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = rowWidth(widthMeasureSpec);
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Without a width limit the child is measured UNSPECIFIED; otherwise it is AT_MOST the
            // row width, so no child is measured wider than a row.
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                    maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // Example: dividerSpacing 24, x 100 and a child 80 wide give 100 + 48 + 1 + 80 = 229.
            int needed = x == 0 ? childWidth : x + 2 * dividerSpacing + 1 + childWidth;
            // The x > 0 test keeps a child wider than the row alone on its own row, rather than
            // opening an empty row first.
            if (x > 0 && needed > maxWidth) {
                // Closes the finished row; verticalSpacing is added in front of every row except
                // the first.
                height += rowHeight + (firstRow ? 0 : verticalSpacing);
                firstRow = false;
                x = childWidth;
                rowHeight = child.getMeasuredHeight();
            } else {
                x = needed;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            widest = Math.max(widest, x);
        }
        // Adds the last, still open row; with no visible children the content height stays 0.
        if (x > 0) {
            height += rowHeight + (firstRow ? 0 : verticalSpacing);
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row width comes from the bounds actually given, capped by totalWidth when it is set,
        // the same way rowWidth caps the measured width.
        int maxWidth = totalWidth > 0 ? Math.min(totalWidth, r - l - getPaddingLeft() - getPaddingRight())
                : r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            // left is measured from the left padding and uses the same divider gap as onMeasure.
            int left = x == 0 ? 0 : x + 2 * dividerSpacing + 1;
            if (x > 0 && left + childWidth > maxWidth) {
                // The next row starts below the tallest child of the previous row plus
                // verticalSpacing.
                y += rowHeight + verticalSpacing;
                left = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + left, y, getPaddingLeft() + left + childWidth, y + child.getMeasuredHeight());
            x = left + childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    /**
     * A line in the gap before every child that is not first in its row.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // An equal top means the same row, since onLayout gives every child in a row the row's
            // y.
            if (previous != null && previous.getTop() == child.getTop()) {
                // The previous child ends at x and this one starts at x + 2s + 1, so lineX = x + s
                // puts the 1-px line with s px of space on each side.
                float lineX = child.getLeft() - dividerSpacing - 1;
                // The line covers the middle half of the child's height, e.g. a 40-px child gets a
                // 10-px inset at top and bottom and a 20-px line.
                float inset = child.getHeight() / 4f;
                canvas.drawRect(lineX, child.getTop() + inset, lineX + 1, child.getBottom() - inset, dividerPaint);
            }
            previous = child;
        }
    }
}
