/*
 * Loads a paged list of order details for one month bill, filtered by a write-off state derived
 * from the list type, and feeds it to an adapter shared with the view. Paging uses a start offset
 * advanced by the page size. A pull mode records whether the next response replaces the list or
 * appends to it. setInitArgs must run before init, because init builds the adapter from the type
 * and starts the first request with the stored ids.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.bean.MonthOrderDetailEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.MonthBillDetailAdapter;
import com.zallalio.ayb.view.MonthBillDetailView;

public class MonthBillDetailListPresenter extends BasePresenter implements MonthBillDetailAdapter.ItemClickListener {

    //M
    private OrderModel3 orderModel;
    //V
    private MonthBillDetailView mView;
    //A
    private MonthBillDetailAdapter detailListAdapter;



    /**
     * Passed unchanged as the sign status filter to every month order request.
     */
    private static final String SIGN_STATUS_ARGS = "!=99";


    private String args;

    private String uuid;
    private String monthId;
    private String isWriteOff;

    /**
     * Offset of the next page. With pagerSize 10, pages start at 0, 10, 20 and so on.
     */
    private int start = 0;
    private int pagerSize = 10;
    private PullType pullType = PullType.NONE;

    public MonthBillDetailListPresenter(PresenterDisplay display, MonthBillDetailView mView) {
        super(display);
        this.mView = mView;
    }

    public void setInitArgs(String uuid, String monthId, String type) {
        this.monthId = monthId;
        this.uuid = uuid;
        args = type;
        // A null type would throw in the string switch in getIsWriteOff.
        isWriteOff = getIsWriteOff(type);
    }

    /**
     * Maps the list type to the write-off filter. "orderList" and any unknown type give an empty
     * string, "not_adjust" gives "1", and "adjust" gives "2".
     */
    private String getIsWriteOff(String type) {
        String result = "";
        switch (type) {
            //全部
            case "orderList":
                result = "";
                break;
            //待核销
            case "not_adjust":
                result = "1";
                break;
            //已核销
            case "adjust":
                result = "2";
                break;
        }
        return result;
    }

    @Override
    public void init(Intent intent) {
        orderModel = new OrderModel3();
        detailListAdapter = new MonthBillDetailAdapter(args);
        detailListAdapter.setItemClickListener(this);
        mView.setListAdapter(detailListAdapter);
        display.showLoading();
        getData();

    }

    public void getData() {

        orderModel.getMonthOrders(uuid, isWriteOff, monthId, SIGN_STATUS_ARGS, start, pagerSize, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object o) {
                handleDetails((MonthOrderDetailEntity) o);
            }

            public void handleDetails(final MonthOrderDetailEntity monthOrderDetailEntity) {
                display.hideLoading();
                if (display.isActive()) {
                    mView.stopRefresh();
                    // Both refresh and the initial load (NONE) replace the list; only a load-more
                    // appends.
                    if (pullType != PullType.LOAD) {
                        detailListAdapter.setData(monthOrderDetailEntity.getDatas());
                    } else {
                        detailListAdapter.addData(monthOrderDetailEntity.getDatas());
                    }
                    pullType = PullType.NONE;
                    // The first flag is true when any items came back. The second is true only for
                    // a full page: 10 items give true and 7 give false. An empty page passes false
                    // for both.
                    mView.loadMoreComplete(monthOrderDetailEntity.getDatas().size() > 0, monthOrderDetailEntity.getDatas().size() >= pagerSize);

                }
            }

            // On failure, a load-more rolls start back to the last loaded page and frees the
            // load-more footer (else it stays loading and never asks again); the mode is reset to
            // NONE.
            @Override
            public void onFailed(int status, String message) {
                if (pullType == PullType.LOAD) {
                    start -= pagerSize;
                    mView.loadMoreComplete(false, true);
                }
                pullType = PullType.NONE;
                mView.stopRefresh();
                display.hideLoading();
                display.showToast(message);

            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                if (pullType == PullType.LOAD) {
                    start -= pagerSize;
                    mView.loadMoreComplete(false, true);
                }
                pullType = PullType.NONE;
                mView.stopRefresh();
                display.hideLoading();
                display.showToast(error.message);
            }
        });

    }


    @Override
    public void oderDetailClick(MonthOrderDetailEntity.DatasBean bean, int position) {
        // Opens the tapped order by its order number, with a fixed source tag and this bill's
        // uuid.
        display.openOrderDetail(bean.getOrderSN(), "ORDER_SIGN",uuid);

    }


    public void refresh() {
        pullType = PullType.REFRESH;
        // Start returns to 0 so the replacement list begins at the first page.
        start = 0;
        getData();
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // For example, after two load-mores start is 20. A third moves it to 30, and if that
        // request fails the rollback returns it to 20.
        start += pagerSize;
        getData();
    }

    private enum PullType {
        REFRESH,
        LOAD,
        NONE
    }
}
