/*
 * Subclass of the library's sticky-header list view that adds a setAdapter overload for this
 * package's StickyListAdapter.
 */
package com.zallalio.ayb.widget.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分组标题悬停的列表
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This is an overload, not an override: the inherited setAdapter that takes the library's
     * adapter type stays callable.
     */
    public void setAdapter(StickyListAdapter adapter) {
        super.setAdapter(adapter);
    }
}
