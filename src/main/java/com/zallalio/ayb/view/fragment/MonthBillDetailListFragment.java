/*
 * Lists one month's bill entries with pull-to-refresh and load-more at the end of the list.
 * newInstance packs a uuid, month id and tag into the arguments. initViews reads them back and
 * hands them to the presenter before init. The pull and load-more gestures go to the presenter's
 * refresh and loadMore methods. The presenter ends each one through stopRefresh or
 * loadMoreComplete and supplies the list adapter through setListAdapter.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MonthBillDetailListPresenter;
import com.zallalio.ayb.view.MonthBillDetailView;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 按月订单列表Fragment
 */
public class MonthBillDetailListFragment extends BaseFragment implements MonthBillDetailView {
    /**
     * These keys are shared by newInstance and initViews, so the two must stay in agreement.
     */
    private static final String monthIdKey = "month_id";
    private static final String uuidKey = "uuid";
    private static final String tagKey = "tag";

    @Bind(R.id.sign_bill_list)
    MyListView signBillList;

    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    @Bind(R.id.ptrFrameLayout)
    PtrAybFrameLayout ptrFrameLayout;

    private MonthBillDetailListPresenter presenter;
    private String monthId;
    private String uuid;
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_month_bill_detail_list;
    }

    public static MonthBillDetailListFragment newInstance(String uuid, String monthId, String tag) {
        Bundle args = new Bundle();
        args.putString(monthIdKey, monthId);
        args.putString(uuidKey, uuid);
        args.putString(tagKey, tag);
        MonthBillDetailListFragment fragment = new MonthBillDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //下拉刷新
        ptrFrameLayout.setLoadingMinTime(1000);
        // Pulls are gated and forwarded by ptrHandler below.
        ptrFrameLayout.setPtrHandler(ptrHandler);

        //上下滑加载更多
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);

        // getArguments is null unless the fragment came from newInstance, and these calls would
        // then throw.
        monthId = getArguments().getString(monthIdKey);
        uuid = getArguments().getString(uuidKey);
        tag = getArguments().getString(tagKey);
        presenter = new MonthBillDetailListPresenter(getPresenterProvider(), this);
        // The arguments are given to the presenter before init, so init can use them.
        presenter.setInitArgs(uuid, monthId, tag);
        presenter.init(getActivity().getIntent());
    }

    @Override
    public void stopRefresh() {
        // Retracts the pull-to-refresh header once the presenter's refresh has finished.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void loadMoreComplete(boolean noMoreData, boolean useEmpty) {
        // Both flags are passed through unchanged to the container, which updates its footer from
        // them.
        loadMoreContainer.loadMoreFinish(noMoreData, useEmpty);
    }

    @Override
    public void setListAdapter(BaseAdapter adapter) {
        signBillList.setAdapter(adapter);
    }

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Allows a pull only when the list is scrolled to its top; it checks signBillList
            // rather than the content argument and returns false once the list is unbound.
            return signBillList != null ? PtrDefaultHandler.checkContentCanBePulledDown(frame, signBillList, header) : false;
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
}
