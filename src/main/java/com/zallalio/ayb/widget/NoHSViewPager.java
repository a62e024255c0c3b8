/*
 * A ViewPager that ignores all touches. Both touch hooks return false, so it never takes a gesture
 * from its pages or handles one itself, and only setCurrentItem changes the page.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的ViewPager，页面只由setCurrentItem切换
 */
public class NoHSViewPager extends ViewPager {

    public NoHSViewPager(Context context) {
        super(context);
    }

    public NoHSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
