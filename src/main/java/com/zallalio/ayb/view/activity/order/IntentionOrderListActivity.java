/*
 * Paged list of intention orders that can be switched between the list and an empty-state panel.
 * initData configures the refresh frame and load-more footer, sets the title and the no-data text,
 * then creates the presenter and hands it the launch intent. Pulling down calls presenter.refresh
 * and reaching the end calls presenter.loadMore; the presenter reports back through
 * setListAdapter, updateLoadMore, showLoadMoreError and dispatchRouteIntents. onServiceClick and
 * onShopCartClick toggle between the list and the empty view. resetAppInfo scrolls back to the top
 * and reloads.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.IntentionOrderListPresenter;
import com.zallalio.ayb.view.IntentionOrderListView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class IntentionOrderListActivity extends BaseActivity implements IntentionOrderListView {

    @Bind(R.id.lvOrder)
    MyListView lvOrder;
    @Bind(R.id.orderLoadMoreContaner)
    LoadMoreListViewContainer orderLoadMoreContainer;
    @Bind(R.id.orderContainer)
    PtrAybFrameLayout orderContainer;

    @Bind(R.id.emptyView)
    View emptyView;

    @Bind(R.id.tvNodata)
    TextView tvNodata;

    private IntentionOrderListPresenter presenter;

    /**
     * A pull starts only when lvOrder is scrolled to its top, so a drag in mid-list scrolls the
     * list instead.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvOrder, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            presenter.refresh();
        }
    };

    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer container) {
            presenter.loadMore();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_intention;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The refresh header stays visible for at least 1000 ms per refresh.
        orderContainer.setLoadingMinTime(1000);
        orderContainer.setPtrHandler(ptrHandler);
        setTitle(R.string.title_activity_intention_order);
        tvNodata.setText(R.string.tips_order_intention_nodata);
        orderLoadMoreContainer.useDefaultFooter();
        orderLoadMoreContainer.setLoadMoreHandler(loadMoreHandler);
        // The handlers installed above reach the presenter only through these calls, so it is
        // created before initData returns.
        presenter = new IntentionOrderListPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void dispatchRouteIntents() {
        // Stops the pull-to-refresh animation once the presenter has finished a refresh.
        orderContainer.refreshComplete();
    }

    @Override
    public void updateLoadMore(boolean hasMore, boolean setState) {
        orderLoadMoreContainer.loadMoreFinish(hasMore, setState);
    }

    @Override
    public void showLoadMoreError(String msg) {
        orderLoadMoreContainer.loadMoreError(0, msg);
    }

    @Override
    public void setListAdapter(BaseAdapter adapter) {
        lvOrder.setAdapter(adapter);
    }

    @Override
    public void onServiceClick() {
        // Shows the list and hides the empty panel; the visibility check skips the work when the
        // list is already showing.
        if (orderLoadMoreContainer.getVisibility() != View.VISIBLE) {
            orderLoadMoreContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShopCartClick() {
        // The opposite switch: hides the list and shows the empty panel, unless the panel is
        // already visible.
        if (emptyView.getVisibility() != View.VISIBLE) {
            orderLoadMoreContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetAppInfo() {
        // The list jumps to the first row only when it has rows; with none, it is left alone.
        if (lvOrder != null && lvOrder.getChildCount() > 0) {
            lvOrder.setSelection(0);
        }
        // The refresh header is shown with an animation rather than at once, and the presenter is
        // then asked to reload from the first page.
        orderContainer.autoRefresh(false);
        presenter.refresh();

    }
}
