/*
 * Gives its presenter calls to report a load result and whether all pages are loaded, show balance
 * data, and attach the list adapter.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

import com.zallalio.ayb.model.bean.shell.BalanceShell;

/**
 * View of BalanceRechargeListFragment, driven by BalanceRechargeListPresenter.
 */
public interface RechargeListView {

    void onLoadComplete(boolean success, boolean isAllLoaded);

    void showBalanceData(BalanceShell balanceShell);

    void setAdapter(BaseAdapter adapter);
}
