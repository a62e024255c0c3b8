/*
 * Balance page contract: list adapter and paging state, whether rows exist, usable amount, and a
 * block flag with its time and reason.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of BalanceActivity, driven by BalancePresenter.
 */
public interface BalanceView {

    void setLoadMoreStatus(boolean empty, boolean hasMore);

    void setAdapter(BaseAdapter adapter);

    void setHasData(boolean hasData);

    void setMoney(String canUseAmount);

    void setBlockInfo(boolean forBid, String blockTime, String blockReason);
}
