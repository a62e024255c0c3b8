/*
 * Loads one order list, filtered by order type and state code, in pages of 10 and feeds the rows
 * to an adapter. The pull type records whether the latest request was a refresh, a load-more or a
 * plain reload. The shared data callback uses it to decide whether to clear the list before adding
 * rows. Tapping a row opens its detail. The adapter's delete action asks for confirmation, then
 * deletes the order and removes its row by id.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.bean.DeleteOrderEntity;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.shell.OrderListShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.order.OrderListAdapter;
import com.zallalio.ayb.view.MallOrderListView;

/**
 * 订单列表的Presenter
 *
 */
public class MallOrderListPresenter extends BasePresenter implements OrderListAdapter.OnDeleteListener {

    private MallOrderListView mView;
    private OrderModel3 orderModel;
    private String orderType;
    private String stateCode;
    /**
     * Despite the name, this holds an item offset: loadMore sets it to the number of rows already
     * shown.
     */
    private int pageIndex = 0;
    private final int pageSize = 10;
    /**
     * 当前执行的动作类型
     */
    private enum PullType {REFRESH, LOAD, NONE}

    ;
    private PullType pullType = PullType.NONE;

    private OrderListAdapter listAdapter;

    public MallOrderListPresenter(PresenterDisplay display,String orderType, String stateCode, MallOrderListView view) {
        super(display);
        mView = view;
        this.orderType = orderType;
        this.stateCode = stateCode;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        orderModel = new OrderModel3();
        listAdapter = new OrderListAdapter();
        listAdapter.setOnDeleteListener(this);
        // The adapter and tap listener are set before the first load, so the callback always has
        // an adapter to fill.
        mView.setListAdapter(listAdapter, itemClickListener);

        display.showLoading();
        getData();
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the row at the tapped position and uses its channel along with its id to open
            // the detail.
            UserOrderDto order = (UserOrderDto) listAdapter.getItem(position);
            display.openOrderDetail(order.orderRecord.orderID, order.orderRecord.fromChannel);
        }
    };

    private void getData() {
        StringBuffer sBuffer = new StringBuffer();
        // Builds the paging argument as "offset,size". For example, with 20 rows shown, loadMore
        // sends "20,10".
        sBuffer.append(String.valueOf(pageIndex)).append(",").append(String.valueOf(pageSize));
        orderModel.loadOrders(sBuffer.toString(), orderType, this.stateCode, new ModelCallbacks.DataListener<OrderListShell>() {
            @Override
            public void onDataLoaded(OrderListShell data) {
                // Returns before touching any views once the display is gone.
                if (!display.isAlive()) {
                    return;
                }
                display.hideLoading();
                mView.onRefreshComplete();
                mView.hideLoading();
                mView.showContent2();

                // Refresh and reload clear the list first. An empty first page shows the empty
                // view for this state code and returns, skipping the load-more update.
                if (pullType == PullType.REFRESH || pullType == PullType.NONE) {
                    listAdapter.clear();
                    if (data.datas.size() == 0) {
                        mView.showEmptyView(stateCode);
                        return;
                    }
                }
                // The count is read before the new rows are added. For example, with 10 shown, 10
                // new rows and totalrows 35, total is 20 < 35, so more remain.
                int count = listAdapter.getCount();
                int total = data.datas.size() + count;
                mView.onLoadMoreComplete(data.datas.size() == 0, total < data.totalrows);
                // Reset after each successful page, so a later call that does not set the type is
                // treated as a replacing load.
                pullType = PullType.NONE;
                listAdapter.addData(data.datas);

            }

            @Override
            public void onDataError(NetworkManager.Error error) {
                mView.showErrorLayout();
                display.hideLoading();
                display.showToast(error.getErrorMessage());
            }
        });
    }

    @Override
    public void onDeleteItem(int position) {

        // The order id is captured when the delete is tapped. The confirm callback then deletes
        // that order even if the rows shift before the tap.
        final String orderId = ((UserOrderDto) listAdapter.getItem(position)).orderRecord.orderID;
        display.showConfirmDialog(
                ResourceUtils.getString(R.string.tips_text), ResourceUtils.getString(R.string.tips_delete_order),
                false, ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.delete),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder(orderId, position);

                    }
                });


    }

    private void deleteOrder(final String id, final int index) {
        display.showLoading();
        // The channel is read from the row at the saved position when the delete is confirmed,
        // while the id comes from the earlier capture.
        UserOrderDto order = (UserOrderDto) listAdapter.getItem(index);

        orderModel.deleteOrder(id, order.orderRecord.fromChannel, new ModelCallbacks.DataListener<DeleteOrderEntity>() {
            @Override
            public void onDataLoaded(DeleteOrderEntity data) {
                if (!display.isAlive()) {
                    return;
                }
                display.hideLoading();
                // Removes the row that currently holds the deleted order, found by its id, since
                // the list may have changed after the tap.
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    UserOrderDto item = (UserOrderDto) listAdapter.getItem(i);
                    if (TextUtils.equals(id, item.orderRecord.orderID)) {
                        listAdapter.removeItem(i);
                        break;
                    }
                }
                // The toast formats the deleted order's id into the resource string.
                display.showToast(String.format(ResourceUtils.getString(R.string.tips_delete_toast), id));
            }

            @Override
            public void onDataError(NetworkManager.Error error) {
                display.hideLoading();
                display.showToast(error.getErrorMessage());

            }
        });
    }

    /**
     * Resets the offset and marks the request as a refresh, so the callback clears the list before
     * adding page one.
     */
    public void refresh() {
        pullType = PullType.REFRESH;
        pageIndex = 0;
        getData();
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // The offset is the current row count. With 30 rows shown, the next request asks for rows
        // 30 to 39.
        pageIndex = listAdapter.getCount();
        getData();
    }

    @Override
    public void reload() {
        // Behaves like refresh, clearing and loading from offset 0, but marks the request as NONE.
        pullType = PullType.NONE;
        pageIndex = 0;
        getData();
    }


}
