/*
 * Paged account list for a contract, with pull-to-refresh and load-more at the bottom. initData
 * sets the title and online-service button and installs both handlers. It then creates the
 * presenter and hands it the launch intent. A pull calls presenter.refresh and reaching the bottom
 * calls presenter.loadMore; the presenter replies through setListAdapter, updateLoadMore,
 * showLoadMoreError and dispatchRouteIntents, which ends the refresh animation.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.ContractAccountPresenter;
import com.zallalio.ayb.view.ContractAccountView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ContractAccountActivity extends BaseActivity implements ContractAccountView {

    @Bind(R.id.lvAccount)
    MyListView lvAccount;

    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    @Bind(R.id.ptrFrameLayout)
    PtrAybFrameLayout ptrFrameLayout;

    ContractAccountPresenter presenter;

    /**
     * A pull may start only when the list is scrolled to its top, and is refused outright once
     * lvAccount has been cleared by unbinding.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return lvAccount != null ? PtrDefaultHandler.checkContentCanBePulledDown(frame, lvAccount, header) : false;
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
        return R.layout.activity_contract_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(getString(R.string.title_activity_contract_account));
        showOnlineServiceButton();
        // The refresh header stays visible for at least 1000 ms, even when the presenter answers
        // sooner.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(ptrHandler);


        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);

        // Both handlers call the presenter; they are installed before it exists, but they cannot
        // fire until initData has returned on the main thread.
        presenter = new ContractAccountPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void setListAdapter(BaseAdapter adapter) {
        lvAccount.setAdapter(adapter);
    }

    @Override
    public void updateLoadMore(boolean hasMore, boolean setState) {
        // hasMore tells the footer whether further pages exist; both flags go straight to the
        // container's loadMoreFinish.
        loadMoreContainer.loadMoreFinish(hasMore, setState);
    }

    @Override
    public void showLoadMoreError(String msg) {
        // Load-more errors are always reported with code 0 and the presenter's message.
        loadMoreContainer.loadMoreError(0, msg);
    }

    @Override
    public void dispatchRouteIntents() {
        // Ends the pull-to-refresh animation whenever the presenter calls this callback.
        ptrFrameLayout.refreshComplete();
    }
}
