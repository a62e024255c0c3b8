/*
 * Shows the orders of one month for a contract and lets the user open or delete them. init reads
 * the contract uuid and month id from the Intent, wires the adapter with this presenter as its
 * item listener, and starts a chain. Contract info is fetched first, its reply fills the header,
 * and only then is the first page of orders requested. Paging uses start and pageSize, pullType
 * chooses between replacing and appending rows, and rollBackLoadMore undoes the offset of a failed
 * load-more. reload restarts the whole chain from contract info, while refresh reloads only the
 * orders.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.DeleteOrderEntity;
import com.zallalio.ayb.model.bean.MonthOrderDetailEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.order.OrderListAdapter;
import com.zallalio.ayb.request.SignCustomInfoRequest;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.MonthOrderDetailView;

public class MonthOrderDetailPresenter extends BasePresenter implements OrderListAdapter.OrderItemListener {

    private MonthOrderDetailView mView;
    private OrderListAdapter adapter;
    private OrderModel3 orderModel;
    /**
     * Month id from the "month_id" extra, sent with every order list request.
     */
    private String monthId;
    /**
     * Starts as the Intent's "contractUuid" extra and may be replaced by the uuid in the contract
     * info reply.
     */
    private String contractUuid;

    private int start = 0;
    /**
     * Page size for each request, and also the threshold showOrderList uses to decide whether a
     * full page arrived.
     */
    private int pageSize = 10;
    private PullType pullType = PullType.NONE;

    private enum PullType {
        REFRESH, LOAD, NONE
    }

    public MonthOrderDetailPresenter(PresenterDisplay display, MonthOrderDetailView mView) {
        super(display);
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        contractUuid = intent.getStringExtra("contractUuid");
        monthId = intent.getStringExtra("month_id");

        orderModel = new OrderModel3();
        adapter = new OrderListAdapter();
        // Registering the presenter sends row clicks to monthItemClick and deleteItemClick.
        adapter.setItemListener(this);
        mView.setAdapter(adapter);
        getSignCustomInfo();
    }

    private void getSignCustomInfo() {
        display.showLoading();
        orderModel.loadContractInfo(contractUuid, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object result) {
                showCustomInfo((SignCustomInfoRequest.Response) result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                display.hideLoading();
                display.showToast(errorMessage);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {
                display.hideLoading();
                display.showToast(info.message);
            }
        });

    }

    private void showCustomInfo(SignCustomInfoRequest.Response response) {
        // Keeps the Intent's uuid when the reply has none, so the order request still names a
        // contract.
        if (response.contract.uuid != null)
            contractUuid = response.contract.uuid;
        mView.setHeadInfo(response.contract.fullName, response.contract.cityName, response.contract.uuid, response.contract.custTypeName);
        // Orders are requested only after contract info succeeds. If that request fails, no orders
        // load until reload.
        getSignOrderList();
    }

    private void getSignOrderList() {
        // Passes null for two filters plus the current start and pageSize, so the page fetched
        // depends on those fields at this moment.
        orderModel.loadOrderList(contractUuid, null, monthId, null, start, pageSize, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object result) {
                showOrderList((MonthOrderDetailEntity) result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                rollBackLoadMore();
                display.hideLoading();
                display.showToast(errorMessage);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {
                rollBackLoadMore();
                display.hideLoading();
                display.showToast(info.message);
            }
        });
    }

    /**
     * Only a failed load-more is undone. For example, if loadMore moved start from 10 to 20, start
     * goes back to 10 and pullType returns to NONE. A failed refresh keeps start at 0.
     */
    private void rollBackLoadMore() {
        if (pullType == PullType.LOAD) {
            start -= pageSize;
            pullType = PullType.NONE;
            // Frees the load-more footer, which otherwise stays loading and never asks again.
            mView.setLoadMoreResult(false, true);
        }
    }

    private void showOrderList(MonthOrderDetailEntity data) {
        display.hideLoading();
        if (!display.isAlive()) {
            return;
        }
        mView.dispatchRouteIntents();
        if (pullType != PullType.LOAD) {
            adapter.setData(data.getDatas());
        } else {
            adapter.addData(data.getDatas());
        }
        pullType = PullType.NONE;
        // With pageSize 10, a reply of 10 rows reports (true, true). A reply of 3 rows reports
        // (true, false), telling the view no further page follows.
        mView.setLoadMoreResult(data.getDatas().size() > 0, data.getDatas().size() >= pageSize);
    }

    @Override
    public void monthItemClick(MonthOrderDetailEntity.DatasBean data, int position) {
        // Opens the order detail for the row's order number with the "ORDER_SIGN" type and the
        // row's contract uuid.
        display.openOrderDetail(data.getOrderSN(), "ORDER_SIGN", data.getContractUuid());
    }

    @Override
    public void deleteItemClick(final String orderSN, final int position) {
        // The delete only runs from the listener passed to the confirm dialog; nothing is sent
        // before the user confirms.
        display.showConfirmDialog(ResourceUtils.getString(R.string.tips_text), ResourceUtils.getString(R.string.tips_delete_order), false,
                ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.delete), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder(orderSN, position);
                    }
                });
    }

    private void deleteOrder(final String orderSN, final int position) {
        // Uses the same "ORDER_SIGN" type string as monthItemClick. The success reply triggers a
        // full refresh rather than removing the row at position.
        orderModel.deleteOrder(orderSN, "ORDER_SIGN", new ModelCallbacks.DataListener<DeleteOrderEntity>() {
            @Override
            public void onSuccess(DeleteOrderEntity data) {
                // If the adapter was never created, both the refresh and the toast are skipped.
                if (adapter != null) {
                    // Reloads the list from the first page so rows and start match the server.
                    refresh();
                    display.showToast(String.format(ResourceUtils.getString(R.string.tips_delete_toast), orderSN));
                }
            }

            @Override
            public void onError(NetworkManager.Error error) {
                // On error the list stays as it is and only the message is shown.
                display.showToast(error.getErrorMessage());
            }
        });
    }

    public void refresh() {
        // Resets paging so the reply replaces the rows. The contract header is not fetched again.
        pullType = PullType.REFRESH;
        start = 0;
        getSignOrderList();
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // Offsets run 0, 10, 20, ... and a failed load moves them back.
        start += pageSize;
        getSignOrderList();
    }

    @Override
    public void reload() {
        // Unlike refresh, this goes back through contract info, and the order request that follows
        // uses whatever value start holds.
        getSignCustomInfo();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
