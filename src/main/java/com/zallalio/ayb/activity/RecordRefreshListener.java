/*
 * Pull-to-refresh on the recharge record list restarts from page 0 through the shared loadPage, so
 * the callback receives refresh = true.
 */
package com.zallalio.ayb.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉从第一页重新加载充值记录
 */
public class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final MyVipAddFundsRecordActivity activity;

    public RecordRefreshListener(MyVipAddFundsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        RecordLoadMoreListener.loadPage(activity, true);
    }
}
