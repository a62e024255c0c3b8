/*
 * Loads recharge record pages for the record screen. A footer tap shows the footer spinner and
 * fetches the next page, and loadPage is shared with the pull-to-refresh listener.
 */
package com.zallalio.ayb.activity;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.http.HttpClient;

/**
 * 点底部加载下一页充值记录
 */
public class RecordLoadMoreListener implements View.OnClickListener {

    private static final int PAGE_SIZE = 10;

    private final MyVipAddFundsRecordActivity activity;

    public RecordLoadMoreListener(MyVipAddFundsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.footerProgress.setVisibility(View.VISIBLE);
        loadPage(activity, false);
    }

    /**
     * 刷新时从第 0 页开始，否则取下一页
     */
    static void loadPage(MyVipAddFundsRecordActivity activity, boolean refresh) {
        if (refresh) {
            // Setting -1 makes the increment below land on page 0.
            activity.page = -1;
        }
        activity.page++;
        RequestParams params = new RequestParams();
        // The offset counts records, not pages: page 2 requests offset 20 with limit 10.
        params.put("offset", String.valueOf(activity.page * PAGE_SIZE));
        params.put("limit", String.valueOf(PAGE_SIZE));
        HttpClient.get(activity, "/paylog/recharge", null, params, new RecordListCallback(activity, activity, refresh));
    }
}
