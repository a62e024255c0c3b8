/*
 * Shows one order tab: a pull-to-refresh frame around a load-more container that holds an
 * expandable list, with an empty view shown in its place. The state code comes from the arguments
 * written by newInstance and is handed to an OrderListPresenter. changeStateCode can replace it
 * later and reinitialise the presenter. The presenter calls back through the view interface to set
 * the adapter, expand groups, finish refresh or load-more, and toggle the empty view. The two
 * handler fields turn pull-down and scroll-to-end gestures into presenter.refresh and
 * presenter.loadMore.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.OrderListPresenter;
import com.zallalio.ayb.view.OrderListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseFragment implements OrderListView {

    /**
     * Created in initViews; setUserVisibleHint and changeStateCode check it for null because they
     * can be called earlier.
     */
    private OrderListPresenter presenter;

    @Bind(R.id.ptrOrderList)
    PtrAybFrameLayout orderContainer;

    @Bind(R.id.contanerOrderList)
    LoadMoreListViewContainer orderLoadMoreContainer;

    @Bind(R.id.lvOrderList)
    ExpandableListView lvOrderList;

    @Bind(R.id.emptyView)
    View emptyView;

    /**
     * Maps a group position to true once that group has been expanded here.
     */
    private SparseBooleanArray expandedGroups = new SparseBooleanArray();
    private static final String KEY_CODE = "code";
    /**
     * Starts as the code from the arguments and is replaced by changeStateCode.
     */
    private String stateCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The refresh header stays visible for at least 1000 ms, even when the presenter finishes
        // sooner.
        orderContainer.setLoadingMinTime(1000);
        orderContainer.setPtrHandler(refreshHandler);
        orderLoadMoreContainer.useDefaultFooter();
        orderLoadMoreContainer.setLoadMoreHandler(loadMoreHandler);
        // This needs arguments that were set by newInstance; otherwise getArguments returns null
        // here.
        stateCode = getArguments().getString(KEY_CODE);
        presenter = new OrderListPresenter(getPresenterProvider(), this);
        presenter.setStateCode(stateCode);
        // The state code is given to the presenter before init, so the first load uses it.
        presenter.init(getActivity().getIntent());
    }

    public static OrderListFragment newInstance(String type, String code) {
        Bundle bundle = new Bundle();
        // Only the code is written to the arguments, under KEY_CODE, where initViews reads it
        // back.
        bundle.putString(KEY_CODE, code);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 重写父类setUserVisibleHint方法，传递fragment当前可见性状态
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //加以额外的空安全判断，防止presenter未初始化时报错
        if (presenter != null) {
            presenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void setAdapter(BaseExpandableListAdapter adapter) {
        lvOrderList.setAdapter(adapter);
    }

    @Override
    public void expandAllGroups() {
        // setAdapter must have been called first; otherwise this adapter is null.
        final ExpandableListAdapter listAdapter = lvOrderList.getExpandableListAdapter();
        final int length = listAdapter.getGroupCount();
        for (int i = 0; i < length; i++) {
            // For example, if groups 0 and 1 were expanded earlier and the adapter now has 4
            // groups, only groups 2 and 3 are expanded.
            if (!expandedGroups.get(i, false)) {
                lvOrderList.expandGroup(i);
                expandedGroups.put(i, true);
            }
        }
    }

    @Override
    public void clearExpandedGroups() {
        // This only forgets the recorded positions without collapsing anything, so the next
        // expandAllGroups expands every group again.
        expandedGroups.clear();
    }

    @Override
    public void onLoadComplete(boolean success, boolean more) {
        orderLoadMoreContainer.loadMoreFinish(success, more);
    }

    @Override
    public void showLoadMoreError(String recyclerViewState) {
        // The first argument, 0, is passed as the error code together with the message.
        orderLoadMoreContainer.loadMoreError(0, recyclerViewState);
    }

    @Override
    public void finishRefresh() {
        orderContainer.refreshComplete();
    }

    @Override
    public void finishRefreshToTop() {
        // The list is scrolled to the top only when it has child views, before autoRefresh starts
        // a refresh that reaches presenter.refresh through refreshHandler.
        if (lvOrderList != null && lvOrderList.getChildCount() > 0) {
            lvOrderList.setSelection(0);
        }
        orderContainer.autoRefresh();
    }

    @Override
    public void showEmpty() {
        orderLoadMoreContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        // The null check lets this be called after the views are unbound without failing.
        if(orderLoadMoreContainer!= null){
            orderLoadMoreContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public String getStateCode() {
        return stateCode;
    }

    public void changeStateCode(String type, String code) {
        stateCode = code;
        // Before initViews there is no presenter, so only the field changes; afterwards the
        // presenter reloads with the new code.
        if (presenter != null) {
            presenter.setStateCode(code);
            presenter.init(getActivity().getIntent());
        }
    }

    private PtrHandler refreshHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts a refresh only when the list is scrolled to its top, and never once
            // the list field has been cleared.
            return lvOrderList != null ? PtrDefaultHandler.checkContentCanBePulledDown(frame, lvOrderList, header) : false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // The presenter ends the refresh by calling finishRefresh.
            presenter.refresh();
        }
    };

    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            // The presenter reports back through onLoadComplete or showLoadMoreError.
            presenter.loadMore();
        }
    };

}
