/*
 * Lists past orders with pull-to-refresh and load-more paging, leaving all data work to
 * OrderHistoryPresenter. initData configures the refresh frame and load-more container with their
 * handlers, then creates the presenter and lets it read the intent. The presenter later supplies
 * an adapter and calls back to end a refresh, report paging results or switch between the list and
 * the empty view. Gestures flow the other way: pulling down calls refresh, and reaching the list's
 * end calls loadMore.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.OrderHistoryPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.OrderHistoryView;
import com.zallalio.ayb.widget.BottomPushPopupWindow;
import com.zallalio.ayb.widget.ConfirmDialog;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class OrderHistoryActivity extends BaseActivity implements OrderHistoryView {

    @Bind(R.id.orderContainer)
    PtrAybFrameLayout orderContainer;

    @Bind(R.id.orderLoadMoreContaner)
    LoadMoreListViewContainer orderLoadMoreContainer;

    @Bind(R.id.lvOrder)
    ListView lvOrder;

    @Bind(R.id.emptyView)
    View emptyView;


    private OrderHistoryPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_history;
    }

    @Override
    public void initData(Bundle bundle) {
        setTitle(R.string.title_activity_order_history);

        // The refresh indicator stays up for at least 1000 ms, even when data returns sooner.
        orderContainer.setLoadingMinTime(1000);
        orderContainer.setPtrHandler(ptrHandler);

        orderLoadMoreContainer.useDefaultFooter();
        orderLoadMoreContainer.setLoadMoreHandler(loadMoreHandler);

        presenter = new OrderHistoryPresenter(getNavigator(),this);
        presenter.init(getIntent());

    }
    private PtrHandler ptrHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
            // Checks the list rather than the content view passed in, so a pull starts a refresh
            // only when lvOrder is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, lvOrder, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            presenter.refresh();
        }
    };

    @Override
    public void hideRefresh() {
        orderContainer.refreshComplete();
    }

    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            presenter.loadMore();
        }
    };

    @Override
    public void showLoadMoreComplete(boolean hasMore,boolean canLoadMore) {
        orderLoadMoreContainer.loadMoreFinish(hasMore,canLoadMore);
    }

    @Override
    public void showLoadMoreError(String errorCode) {
        // The error code string goes in as the container's message argument, with 0 as its numeric
        // argument.
        orderLoadMoreContainer.loadMoreError(0,errorCode);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onFilterSelected(ConfirmDialog.OnOkClickListener listener) {

    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        lvOrder.setAdapter(adapter);
    }

    @Override
    public void showList() {
        // showList and showEmpty toggle the two views as a pair, so after either call exactly one
        // of them is visible.
        orderLoadMoreContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        orderLoadMoreContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessageShown(String title, String message) {

    }

    @Override
    public BottomPushPopupWindow createPopupWindow() {
        return new BottomPushPopupWindow(this);
    }

    @Override
    public void resetList() {
        // Jumps to the first row only when rows exist. autoRefresh then shows the header and
        // triggers onRefreshBegin, which asks the presenter to refresh; hideRefresh later closes
        // it.
        if (lvOrder != null && lvOrder.getChildCount() > 0) {
            lvOrder.setSelection(0);
        }
        orderContainer.autoRefresh();
    }
}
