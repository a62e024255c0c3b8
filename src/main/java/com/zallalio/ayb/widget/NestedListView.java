/*
 * A ListView that turns on nested scrolling on API 21 and later, so it passes scroll deltas to a
 * nested-scrolling parent; on older versions it behaves as a plain ListView.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可嵌套滚动的ListView：在下拉刷新等可滚动的父控件中，滚动先交给父控件
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        this(context, null);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
    }
}
