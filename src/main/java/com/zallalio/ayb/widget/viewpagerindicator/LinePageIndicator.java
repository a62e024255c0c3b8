/*
 * Draws one short bar per page of a bound ViewPager and colours the selected page's bar.
 * setViewPager registers the view as the pager's page listener. It then goes through
 * notifyDataSetChanged, which rereads the current item and asks for a new layout, because the
 * width follows the adapter's count. onPageSelected moves the highlight, and the scroll callbacks
 * do nothing. Callers should call notifyDataSetChanged after the adapter's page count changes,
 * since nothing else remeasures the view.
 */
package com.zallalio.ayb.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 线段指示器：每页一小段横线，当前页的高亮
 */
public class LinePageIndicator extends View implements PageIndicator {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float strokeWidth;
    private final float gap;
    private ViewPager viewPager;
    private int current;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        strokeWidth = 2 * density;
        gap = 4 * density;
        normalPaint.setColor(0x80FFFFFF);
        selectedPaint.setColor(0xFFFF7800);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // Registering before reading the current item means a selection that arrives later still
        // updates the highlight.
        viewPager.addOnPageChangeListener(this);
        current = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * 页数变了之后重画
     */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            // Without a bound pager only the layout and redraw happen, and the count is then zero.
            current = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // At density 1, 4 pages take 4·12 + 3·4 = 60 px plus padding.
        int width = (int) (count * lineWidth + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        // The height is three stroke widths, which leaves room above and below the 2 dp bar.
        int height = (int) (strokeWidth * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float total = count * lineWidth + (count - 1) * gap;
        // The row is centred horizontally, and the bar is centred vertically through top.
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - strokeWidth) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawRect(x, top, x + lineWidth, top + strokeWidth, i == current ? selectedPaint : normalPaint);
            x += lineWidth + gap;
        }
    }
}
