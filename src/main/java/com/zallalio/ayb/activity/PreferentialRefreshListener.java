/*
 * On pull-to-refresh, sets the coupon screen's refreshing flag and then calls loadCoupons, so the
 * flag is already true while that load runs.
 */
package com.zallalio.ayb.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉重新加载优惠券
 */
public class PreferentialRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final MyPreferentialActivity activity;

    public PreferentialRefreshListener(MyPreferentialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshing = true;
        activity.loadCoupons();
    }
}
