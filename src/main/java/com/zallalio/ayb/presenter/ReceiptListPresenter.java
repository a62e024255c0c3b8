/*
 * Pages a contract's receipts into a list adapter, 15 per request. setStatusAndUuid must run
 * before init, because init hands uuid to the adapter and starts the first load. refresh and
 * loadMore set pullType, then request from offset 0 or from the adapter count minus one. The
 * shared callback reads pullType to decide whether to clear the list or show a load-more error,
 * then resets it to NONE. Position 0 of the adapter is a header, which is why offsets and totals
 * subtract one.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ContractModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.dto.ReceiptDto;
import com.zallalio.ayb.model.bean.shell.ReceiptShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.order.ReceiptListAdapter;
import com.zallalio.ayb.view.PaymentRecordView;

public class ReceiptListPresenter extends BasePresenter {
    ContractModel mModel;
    PaymentRecordView mView;
    ReceiptListAdapter mAdapter;
    String uuid;
    String status;

    private final int pageSize = 15;

    private enum PullType {REFRESH, LOAD, NONE}

    /**
     * Records which gesture started the pending request; the first load in init runs with NONE, so
     * nothing is cleared.
     */
    private PullType pullType = PullType.NONE;

    public ReceiptListPresenter(PresenterDisplay display, PaymentRecordView mView) {
        super(display);
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        mModel = new ContractModel();
        mAdapter = new ReceiptListAdapter(uuid, display);
        mView.setAdapter(mAdapter);
        display.showLoading();
        getReceiptList(0);
    }

    public void refresh() {
        pullType = PullType.REFRESH;
        getReceiptList(0);
        EventTracker.trackReceiptRefresh();
    }

    public void loadMore() {
        // The header is counted, so one is subtracted: a header plus 15 receipts gives count 16
        // and offset 15.
        pullType = PullType.LOAD;
        //上拉加载，偏移=现存的来款item数量
        getReceiptList(mAdapter.getCount() - 1);

    }

    /**
     * @param index 偏移数量
     */
    private void getReceiptList(int index) {
        // The model receives "offset,size", e.g. "15,15" for the second page.
        String ltRowsStr = String.format("%s,%s", index, pageSize);
        mModel.loadReceipts(uuid, status, ltRowsStr, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object response) {
                final ReceiptShell receiptShell = (ReceiptShell) response;
                showReceiptList(receiptShell);
            }

            @Override
            public void onFailed(int code, String message) {
                if (display == null || !display.isAlive()) return;
                display.hideLoading();
                display.showToast(message);
                // The load-more error shows only when rows exist and the failed request was a
                // load-more; refresh and first-load failures only toast.
                if (mAdapter.getCount() != 0) {
                    if (pullType == PullType.LOAD) {
                        //加载失败
                        mView.showLoadMoreError("");
                    }
                }
                pullType = PullType.NONE;
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                if (display == null || !display.isAlive()) return;
                display.hideLoading();
                display.showToast(errorInfo.message);
                if (mAdapter.getCount() != 0 && pullType == PullType.LOAD) {
                    //加载失败
                    mView.showLoadMoreError("");
                }
                pullType = PullType.NONE;
            }

            private void showReceiptList(ReceiptShell receiptShell) {
                if (display == null || !display.isAlive()) return;

                display.hideLoading();

                // A refresh drops the old rows before the new page is counted and appended.
                if (pullType == PullType.REFRESH) {
                    mAdapter.clearData();
                    mView.finishRefresh();
                }

                //已加载的数据总数
                int totalCount = mAdapter.getCount() + receiptShell.datas.size() - 1;
                //加载更多
                boolean loadMore = totalCount < Integer.parseInt(receiptShell.totalrows);
                // totalCount counts receipts once this page is added, minus the header: count 16
                // plus 15 new rows gives 30, and with totalrows 42 more remains. totalrows must
                // parse as an int or parseInt throws.
                mView.onLoadComplete(totalCount == 0, loadMore);

                mAdapter.addData(receiptShell.datas);

                //空数据
                if (mAdapter.getCount() == 0) mView.hideList();
                else mView.showList();

                pullType = PullType.NONE;
            }
        });
    }

    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        if (position == 0) return; //跳过标头

        // The position is passed to the adapter unchanged, header included.
        display.toReceiptDetail(uuid, (ReceiptDto) mAdapter.getItem(position));
    }

    /**
     * Must be called before init; otherwise the adapter and the first request get null values.
     */
    public void setStatusAndUuid(String status, String uuid) {
        this.status = status;
        this.uuid = uuid;
    }
}
