package com.zallalio.ayb.activity;

import android.widget.AbsListView;

/**
 * 衣物列表往下滚时收起顶部的活动图，回到顶部时展开
 */
public class WashScrollListener implements AbsListView.OnScrollListener {

    private final WashActivity activity;

    public WashScrollListener(WashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.isScrolling = scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.headWrapper == null || !activity.isScrolling) {
            return;
        }
        if (firstVisibleItem > 0 && activity.isHeaderShown) {
            activity.headWrapper.setHeight(0);
            activity.isHeaderShown = false;
        } else if (firstVisibleItem == 0 && !activity.isHeaderShown) {
            activity.headWrapper.setHeight(activity.headViewHeight);
            activity.isHeaderShown = true;
        }
    }
}
