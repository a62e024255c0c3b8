/*
 * Starts loading the next evaluation page when the list footer is tapped, swapping the footer's
 * text for a progress spinner.
 */
package com.zallalio.ayb.activity;

import android.view.View;

/**
 * 点底部加载下一页评价
 */
public class LoadMoreClickListener implements View.OnClickListener {

    private final EvaluteListActivity activity;

    public LoadMoreClickListener(EvaluteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 加载中不响应再次点击
        activity.footerView.setOnClickListener(null);
        activity.moreText.setVisibility(View.GONE);
        activity.footerProgress.setVisibility(View.VISIBLE);
        // page is shared state on the activity. It goes up once per tap, before the load starts.
        activity.page++;
        activity.loadPage();
    }
}
