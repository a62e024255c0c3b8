/*
 * Presenter for a paged contract-order list that loads ten rows at a time into an
 * OrderListAdapter3. init loads the first page when logged in, otherwise it opens login. refresh
 * restarts from offset 0, and loadMore continues from the adapter's current count. pullType
 * records which kind of pull started the request, so the response handler can decide whether to
 * clear the adapter before appending. Login events refresh the list, while logout and home events
 * close the screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.event.HomeEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.bean.shell.ContractListShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.order.OrderListAdapter3;
import com.zallalio.ayb.view.SignOrderListView;

public class SignOrderListPresenter extends BasePresenter {
    private enum PullType {
        REFRESH, LOAD, NONE
    }

    /**
     * Page size sent with every request. It also fixes the step between successive loadMore
     * offsets.
     */
    private final int pageSize = 10;
    SignOrderListView mView;
    OrderListAdapter3 mAdapter;
    OrderModel3 orderModel;

    /**
     * Set by refresh and loadMore before the request. The success handler and the int-code failure
     * reset it to NONE.
     */
    private PullType pullType = PullType.NONE;

    public SignOrderListPresenter(PresenterDisplay display, SignOrderListView mView) {
        super(display);
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        orderModel = new OrderModel3();
        mAdapter = new OrderListAdapter3(display);
        mView.setAdapter(mAdapter);
        if (UserSession.isLogin()) {
            display.showLoading();
            // The first page uses the default NONE pull type, so nothing is cleared before
            // appending.
            getData(0);
        } else {
            display.showLogin();
        }
    }

    public void refresh() {
        pullType = PullType.REFRESH;
        getData(0);
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // The offset is the number of rows already shown. With 20 rows the next request starts at
        // 20.
        getData(mAdapter.getCount());
    }

    public void getData(int skip) {
        // Rows are sent as "offset,size". For example, getData(20) sends "20,10".
        String rows = String.format("%s,%s", skip, pageSize);
        orderModel.loadOrders(rows, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object obj) {
                handleResponse((ContractListShell) obj);
            }

            public void handleResponse(ContractListShell response) {
                if (display == null || !display.isActive()) return;
                display.hideLoading();
                if (pullType == PullType.REFRESH) {
                    // Clearing before the count below makes a refresh count only the new page.
                    mAdapter.clear(); // 刷新的时候，清理之前的数据
                    mView.finishRefresh();
                }
                // Computed before addData. With 10 rows shown, 10 received and totalrows "25",
                // totalCount is 20 and hasMore is true. parseInt throws if totalrows is not
                // numeric.
                int totalCount = response.datas.size() + mAdapter.getCount();
                boolean isEmpty = totalCount == 0;
                boolean hasMore = totalCount < Integer.parseInt(response.totalrows);
                mView.setLoadMoreState(isEmpty, hasMore);

                mAdapter.addData(response.datas);
                pullType = PullType.NONE;

                // Checks the adapter after appending, so the list is hidden only when both old and
                // new data are empty.
                if (mAdapter.getCount() == 0) mView.hideOrderList();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (display == null || !display.isActive()) return;
                display.hideLoading();
                mView.showErrorLayout();
                pullType = PullType.NONE;
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                if (display == null || !display.isActive()) return;
                display.hideLoading();
                mView.showErrorLayout();
            }
        });
        // Called right after the request is dispatched. The response may arrive later, on any of
        // the three callbacks.
        mView.showLoading();
    }

    @Override
    public void reload() {
        super.reload();
        // reload always goes through refresh, so it clears and reloads from offset 0.
        refresh();
    }

    public void onEventMainThread(LoginEvent event) {
        // A login, for example after the login screen opened in init, reloads from the first page.
        refresh();
    }

    public void onEventMainThread(LogoutEvent event) {
        display.finish();
    }

    public void onEventMainThread(HomeEvent event) {
        display.finish();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }
}
