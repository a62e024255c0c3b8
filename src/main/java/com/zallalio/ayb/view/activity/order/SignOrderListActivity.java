/*
 * Shows a paged list of signed service orders with pull-to-refresh, load-more and a book button.
 * initData installs the two gesture handlers and then builds a SignOrderListPresenter on the base
 * presenter, handing it the Intent. The handlers forward gestures to the presenter's refresh and
 * loadMore. The presenter reports back through setAdapter, setLoadMoreState, showLoadMoreError,
 * finishRefresh and hideOrderList.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.SignOrderListPresenter;
import com.zallalio.ayb.presenter.adapter.order.SignOrderListAdapter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.SignOrderListView;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 已签服务单
 */

public class SignOrderListActivity extends BaseActivity implements SignOrderListView {

    SignOrderListPresenter presenter;

    @Bind(R.id.lvSignOrder)
    MyListView lvSignOrder;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;
    @Bind(R.id.ptrFrameLayout)
    PtrAybFrameLayout ptrFrameLayout;
    @Bind(R.id.btnBook)
    Button btnBook;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(getString(R.string.sign_order));

        showOnlineServiceButton();

        // The refresh indicator stays up at least 1000 ms, even when finishRefresh is called
        // sooner.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(refreshHandler);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);

        presenter = new SignOrderListPresenter(getPresenter(), this);
        presenter.init(getIntent());
    }

    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
            // Pull-down is judged against lvSignOrder instead of the content view passed in, and
            // it is refused once unbind has nulled the field.
            return lvSignOrder != null ? PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, lvSignOrder, view1) : false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            presenter.refresh();
        }
    };
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            presenter.loadMore();
        }
    };

    @Override
    public void setAdapter(SignOrderListAdapter adapter) {
        lvSignOrder.setAdapter(adapter);
    }

    @Override
    public void setLoadMoreState(boolean hasLoadmore, boolean isFail) {
        loadMoreContainer.loadMoreFinish(hasLoadmore, isFail);
    }

    @Override
    public void showLoadMoreError(String resMessage) {
        // 0 is passed as the error code; only the message comes from the caller.
        loadMoreContainer.loadMoreError(0, resMessage);
    }

    @Override
    public void finishRefresh() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void hideOrderList() {
        ptrFrameLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnBook)
    public void onViewClicked() {
        getPresenter().toBook();
        finish();
    }
}
