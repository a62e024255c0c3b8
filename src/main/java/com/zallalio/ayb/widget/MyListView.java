/*
 * A list view with overscroll effects turned off that can take its empty-state view from a layout
 * id. The empty view is added to the list's parent, so the list must already sit inside a
 * ViewGroup.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 自定义ListView
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
        setOverScrollIfContent();
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollIfContent();
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollIfContent();
    }

    private void setOverScrollIfContent() {
        // setOverScrollMode exists from API level 9, hence the version check.
        if (Build.VERSION.SDK_INT > 8) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * 从布局资源加载空视图
     *
     * @param layoutResId
     */
    public void setEmptyView(int layoutResId) {
        View emptyView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        setEmptyView(emptyView);
    }

    @Override
    public void setEmptyView(View emptyView) {
        // A view that already has a parent is not added again. super then switches visibility
        // between the list and the empty view as the adapter fills or empties.
        if (emptyView.getParent() == null) {
            ((ViewGroup) getParent()).addView(emptyView);
        }
        super.setEmptyView(emptyView);
    }
}
