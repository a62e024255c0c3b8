/*
 * ViewPager whose height follows the heights of its pages. Pages report heights through
 * setPageHeight into a map keyed by position. When the last page reports, the pager sets its
 * layout height to page 0's height, and updateHeight later switches to any selected page's height.
 * Touch paging can be switched off.
 */
package com.zallalio.ayb.widget.zengzhi;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 根据每个Page的高度变化而变化的ViewPager
 */
public class PriceForPayViewPager extends ViewPager {
    /**
     * Stays -1 until setPagerSize is called, which makes the last index -2, so no reported page
     * triggers a resize.
     */
    private int pagerSize = -1;
    private boolean scrollable = true;
    private HashMap<Integer, Integer> heightMap = new LinkedHashMap<>();

    public PriceForPayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceForPayViewPager(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void updateHeight(int position) {
        // Throws NullPointerException on unboxing if no height was stored for this position; the
        // cast below also needs a LinearLayout parent.
        int viewHeight = heightMap.get(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
        } else {
            params.height = viewHeight;
        }
        setLayoutParams(params);
    }

    /**
     * @param h        height
     * @param position position
     */
    public void setPageHeight(int h, int position) {
        heightMap.put(position, h);
        //最后一块更新完成后 更新高度
        updateHeightIfLast(position);
    }

    private void updateHeightIfLast(int position) {
        // E.g. pagerSize 2: only position 1 reporting sets the height, and it uses page 0's
        // height.
        if (position == pagerSize - 1) {
            updateHeight(0);
        }
    }
    /**
     * 设置 Pager 的页面数
     *
     * @param size size
     */
    public void setPagerSize(int size) {
        this.pagerSize = size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off, the touch is consumed without paging.
        return scrollable ? super.onTouchEvent(ev) : true;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollable = scrollble;
    }

    public boolean isScrollable() {
        return scrollable;
    }
}
