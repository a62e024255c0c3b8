/*
 * Loads one contract's monthly bills page by page into a list adapter, filtered by a billing
 * status derived from a tab argument. The owner must call setInitArgs before init, because init
 * sends the first request with the uuid and status that setInitArgs sets. refresh restarts at
 * offset 0 and loadMore moves the offset forward by one page. pullType records which kind of
 * request is pending, so the result either replaces or extends the adapter's rows. When a
 * load-more fails, the offset moves back so the same page is asked for next time.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.SignServeBillBean;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.BillListAdapter;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.view.MonthBillView;

public class MonthBillListPresenter extends BasePresenter {

    private OrderModel3 orderModel;
    private MonthBillView billListView;
    private BillListAdapter adapter;

    private String uuid;//合同的uuid
    private String listStatus; //1：未出账 2：已出账
    private String initArgs; //需转换成listStatus

    /**
     * Offset of the page being requested, always a multiple of pagerSize.
     */
    private int start = 0;
    private int pagerSize = 20;

    /**
     * Set by refresh or loadMore before a request and reset to NONE after a successful result.
     * init leaves it at NONE, so the first result replaces the list.
     */
    private PullType pullType = PullType.NONE;

    private enum PullType {
        REFRESH, LOAD, NONE
    }

    public MonthBillListPresenter(PresenterDisplay display, MonthBillView billListView) {
        super(display);
        this.billListView = billListView;
    }

    public void setInitArgs(String contractUuid, String args) {
        uuid = contractUuid;
        initArgs = args;
        // getStatus switches on the string, so args must not be null.
        listStatus = getStatus(initArgs);
    }

    /**
     * Maps "not_out" to "1" and "already_out" to "2". "all" and any other value give an empty
     * status.
     */
    private String getStatus(String initArgs) {
        String status;
        switch (initArgs) {
            case "not_out":
                status = "1";
                break;
            case "already_out":
                status = "2";
                break;
            case "all":
            default:
                status = "";
                break;
        }
        return status;
    }

    @Override
    public void init(Intent intent) {
        orderModel = new OrderModel3();
        adapter = new BillListAdapter();
        billListView.setListAdapter(adapter);
        display.showLoading();
        getBillList();
    }

    private void getBillList() {
        // Each request sends start and pagerSize as they are at call time, so those field values
        // decide which page comes back.
        orderModel.loadBillList(uuid, listStatus, ">0", start, pagerSize, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object result) {
                showBillList((SignServeBillBean) result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (pullType == PullType.LOAD) {
                    start -= pagerSize;
                    // Frees the load-more footer, which otherwise stays loading and never asks again.
                    billListView.loadMoreComplete(false, true);
                }
                display.hideLoading();
                billListView.stopRefresh();
                display.showToast(errorMessage);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {
                if (pullType == PullType.LOAD) {
                    start -= pagerSize;
                    // Frees the load-more footer, which otherwise stays loading and never asks again.
                    billListView.loadMoreComplete(false, true);
                }
                display.hideLoading();
                billListView.stopRefresh();
                display.showToast(info.message);
            }
        });
    }

    private void showBillList(SignServeBillBean data) {
        display.hideLoading();
        if (!display.isAlive()) {
            return;
        }
        billListView.stopRefresh();
        // A first load or refresh that returns no rows shows the empty state instead of calling
        // setData. A load-more appends whatever came back.
        if (pullType != PullType.LOAD) {
            if (data.getDatas().size() == 0) {
                billListView.showEmptyState();
            } else {
                adapter.setData(data.getDatas());
            }
        } else {
            adapter.addData(data.getDatas());
        }
        pullType = PullType.NONE;
        // The first flag says whether any rows came back, the second whether a full page did. With
        // pagerSize 20, a reply of 20 rows gives (true, true) so more can be asked for, while 7
        // rows gives (true, false).
        billListView.loadMoreComplete(data.getDatas().size() > 0, data.getDatas().size() >= pagerSize);
    }

    public void refresh() {
        // REFRESH is not LOAD, so the reply takes the replace branch in showBillList.
        pullType = PullType.REFRESH;
        start = 0;
        getBillList();
        EventTracker.trackRefresh();
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // The offset moves before the request (0, 20, 40, ...). A failed load moves it back.
        start += pagerSize;
        getBillList();
    }
}
