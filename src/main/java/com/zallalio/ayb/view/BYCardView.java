/*
 * Card balance contract: list adapter, whether there is data, usable amount, block time and
 * reason, and paging state.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of BYCardActivity, driven by BYCardPresenter.
 */
public interface BYCardView {

    void setAdapter(BaseAdapter adapter);

    void setHasData(boolean hasData);

    void setMoney(String canUseAmount);

    void showBlockInfo(String blockTime, String blockReason);

    void setLoadMoreStatus(boolean empty, boolean hasMore);
}
