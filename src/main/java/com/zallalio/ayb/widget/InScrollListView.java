/*
 * A ListView meant to sit inside a scrolling parent. It measures with a very large AT_MOST height
 * so it takes the height of all its rows, and it turns off overscroll on SDK levels above Froyo.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 嵌套在滚动容器中使用的列表，按全部内容高度测量，并关闭越界滚动效果
 */
public class InScrollListView extends ListView {
    public InScrollListView(Context context) {
        this(context, null);
    }

    public InScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyOverScrollMode();
    }

    private void applyOverScrollMode() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // that still fits in the size bits. The spec stays valid but is in effect unbounded.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
