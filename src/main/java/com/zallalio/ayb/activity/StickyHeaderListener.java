package com.zallalio.ayb.activity;

import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 吸顶的分类变了，左边的分类跟着选中
 */
public class StickyHeaderListener implements StickyListHeadersListView.OnStickyHeaderChangedListener {

    private final WashActivity activity;

    public StickyHeaderListener(WashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        if (activity.categories == null) {
            return;
        }
        for (int i = 0; i < activity.categories.size(); i++) {
            if (activity.categories.get(i).getCategory_id() == headerId) {
                activity.categoryAdapter.setSelectedPosition(i);
                break;
            }
        }
    }
}
