/*
 * Shows a contract and its orders awaiting payment, identified by a uuid from the launching
 * intent. Loading runs in two steps: getContract fetches the contract through OrderModel3, and
 * only on success calls getPayOrders at offset 0, which pages through orders with status "1" ten
 * at a time and hands the contract and orders to the adapter. Refresh repeats both steps, while
 * load-more repeats only the second; the pullType field tells the order callback whether to clear
 * first. Event-bus handlers reload after a payment, close the screen, or open the payment record
 * for the cached contract.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ContractModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.model.bean.event.GoPaymentRecord;
import com.zallalio.ayb.model.bean.event.HomeEvent;
import com.zallalio.ayb.model.bean.event.SignContractPaySuccessEvent;
import com.zallalio.ayb.model.bean.shell.PayOrderShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.ContractAdapter;
import com.zallalio.ayb.request.SignCustomInfoRequest;
import com.zallalio.ayb.view.ContractAccountView;

/**
 * 对接合约支付界面
 */
public class ContractAccountPresenter extends BasePresenter {


    /**
     * Stored when the contract call succeeds and reused by every later order page and by the
     * payment-record event, so it stays null until the first successful load.
     */
    ContractDto mContract;
    ContractAdapter mAdapter;
    ContractModel mModel;
    ContractAccountView mView;
    String uuid;
    /**
     * Order status filter sent with every page request.
     */
    final String NEED_PAY_STATUS = "1";

    private final int pageSize = 10;
    private PullType pullType = PullType.NONE;
    OrderModel3 orderModel;

    public ContractAccountPresenter(PresenterDisplay display, ContractAccountView view) {
        super(display);
        this.mView = view;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        uuid = intent.getStringExtra("uuid");
        mModel = new ContractModel();
        orderModel = new OrderModel3();
        mAdapter = new ContractAdapter(display);
        mView.setListAdapter(mAdapter);
        display.showLoading();
        getContract();
    }


    public void refresh() {
        pullType = PullType.REFRESH;
        getContract();
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // The offset is one less than the adapter count; with 11 items the request is "10,10".
        getPayOrders(mAdapter.getCount() - 1);
    }

    /*获取待支付订单列表*/
    private void getPayOrders(int start) {
        String pager = String.format("%s,%s", start, pageSize);
        mModel.getPayOrders(uuid, NEED_PAY_STATUS, pager, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object r) {
                showPayOrders((PayOrderShell) r);
            }

            public void showPayOrders(PayOrderShell shell) {
                if (display == null || !display.isAlive()) {
                    return;
                }
                display.hideLoading();

                // The first load and a refresh both arrive with a pullType other than LOAD, so the
                // list is cleared before the new page is added.
                if (pullType != PullType.LOAD) {
                    mAdapter.clear();
                    mView.dispatchRouteIntents();
                }

                // Both flags are computed before setData adds the page, from adapter count minus
                // one plus the new rows: a count of 11 and 10 new rows against a total of "25" sum
                // to 20, so isEmpty is false and hasMore is true; a non-numeric total makes
                // parseInt throw.
                boolean isEmpty = (mAdapter.getCount() - 1 + shell.datas.size()) == 0;
                boolean hasMore = (mAdapter.getCount() - 1 + shell.datas.size()) < Integer.parseInt(shell.totalrows);

                mView.updateLoadMore(isEmpty, hasMore);
                mAdapter.setData(mContract, shell.datas);
                pullType = PullType.NONE;
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {
                // Delegates to the code-and-message overload so both failure paths reset state the
                // same way.
                onFailed(info.code, info.message);
            }

            @Override
            public void onFailed(int code, String errorStr) {
                if (display == null || !display.isAlive()) {
                    return;
                }
                pullType = PullType.NONE;
                display.hideLoading();
                // A failure turns load-more off entirely by passing false for both flags.
                mView.updateLoadMore(false, false);
                mView.dispatchRouteIntents();
            }
        });
    }

    /**
     * <p>获取合同信息，之后加载待支付订单</p>
     */
    private void getContract() {
        orderModel.getSignCustomInfo(uuid, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object r) {
                SignCustomInfoRequest.Response result = (SignCustomInfoRequest.Response) r;
                onContractLoaded(result);
            }

            public void onContractLoaded(SignCustomInfoRequest.Response result) {
                mContract = result.contract;
                // Orders are requested only once the contract is held, because setData takes both.
                getPayOrders(0);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {
                onFailed(info.code, info.message);
            }

            @Override
            public void onFailed(int code, String errorStr) {
                if (display == null || !display.isAlive()) {
                    return;
                }
                pullType = PullType.NONE;
                display.hideLoading();
                mView.updateLoadMore(false, false);
                mView.dispatchRouteIntents();
            }
        });
    }

    @Override
    public void destroy() {
        unregisterEventBus();
    }

    /**
     * 支付成功事件回调
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(SignContractPaySuccessEvent event) {
        // Reloads the contract and then its first order page, leaving pullType as it is; unless a
        // load-more is pending, the list is cleared.
        getContract();
        display.showPaySuccess(event.successEntity);
    }

    /**
     * 返回主页事件
     *
     * @param event 无参事件类
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(HomeEvent event) {
        display.finish();
    }

    /**
     * 前往支付记录页查看账单事件
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(GoPaymentRecord event) {
        // Passes the cached contract, which is null if no load has succeeded yet.
        display.showPaymentRecord(mContract);
    }

    private enum PullType {REFRESH, LOAD, NONE}
}
