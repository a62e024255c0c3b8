/*
 * Gives its presenter calls to attach the record list adapter, report load and load-more results,
 * end pull-to-refresh, and hide or show the list.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of PaymentRecordFragmet, driven by ReceiptListPresenter.
 */
public interface PaymentRecordView {

    void setAdapter(BaseAdapter adapter);

    void onLoadComplete(boolean success, boolean more);

    void showLoadMoreError(String errorMsg);

    void finishRefresh();

    void hideList();

    void showList();
}
