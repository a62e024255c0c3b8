/*
 * A scroll view with overscroll effects turned off that records its last vertical scroll offset,
 * so callers can ask whether it is at the top.
 */
package com.zallalio.ayb.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 自定义ScrollView
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
        setOverScrollIfContent();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollIfContent();
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollIfContent();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOverScrollIfContent();
    }

    private void setOverScrollIfContent() {
        // setOverScrollMode exists from API level 9, hence the version check.
        if (Build.VERSION.SDK_INT > 8) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * 是否滑动到顶部
     *
     * @return
     */
    public boolean isAtTop() {
        // Returns true before any scroll happens, since the offset starts at 0.
        return scrollY == 0;
    }

    private int scrollY = 0;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical offset in pixels. It is stored on every scroll change, so isAtTop
        // needs no other call.
        scrollY = t;
    }
}
