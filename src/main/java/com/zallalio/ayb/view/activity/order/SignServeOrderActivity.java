/*
 * Shows the signed bills of one order as a list with pull-to-refresh and load-more, under a header
 * with a name, a date and a start and end route. initData sets the title, installs the refresh and
 * load-more handlers and creates a SignServeOrderPresenter fed with the Intent. The handlers call
 * the presenter's refresh and loadMore. The presenter answers through finishRefresh,
 * setLoadMoreState, showOrderHead, setAdapter and showEmptyData.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.presenter.SignServeOrderPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.SignServeOrderView;
import com.zallalio.ayb.widget.MyListView;
import com.zallalio.ayb.widget.order.OrderHeadView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SignServeOrderActivity extends BaseActivity implements SignServeOrderView {

    @Bind(R.id.order_head)
    OrderHeadView orderHead;
    @Bind(R.id.sign_bill_list)
    MyListView signBillList;
    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;
    @Bind(R.id.ptrFrameLayout)
    PtrAybFrameLayout ptrFrameLayout;
    @Bind(R.id.rlNotData)
    RelativeLayout rlNotData;
    @Bind(R.id.tvNodata)
    TextView tvNodata;

    private SignServeOrderPresenter signServeOrderPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_serve_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(ResourceUtils.getString(R.string.sign_title_serve_order));

        // The refresh indicator stays visible at least 1000 ms, the same as on the signed order
        // list.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(refreshHandler);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);
        signServeOrderPresenter = new SignServeOrderPresenter(getPresenter(), this);
        signServeOrderPresenter.init(getIntent());
    }

    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
            // Checks signBillList rather than the content argument, and returns false when the
            // field is null, so no refresh starts after unbind.
            return signBillList != null ? PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, signBillList, header) : false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            signServeOrderPresenter.refresh();
        }
    };
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            signServeOrderPresenter.loadMore();
        }
    };

    @Override
    public void finishRefresh() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void setLoadMoreState(boolean hasLoadmore, boolean isFail) {
        loadMoreContainer.loadMoreFinish(hasLoadmore, isFail);
    }

    @Override
    public void showOrderHead(String name, String date, String sRoute, String eRoute) {
        // All four strings go unchanged to the header view's setInfoWithCode.
        orderHead.setInfoWithCode(name, date, sRoute, eRoute);
    }

    @Override
    public void setAdapter(BaseAdapter baseAdapter) {
        signBillList.setAdapter(baseAdapter);
    }

    @Override
    public void showEmptyData() {
        // Replaces the list with the empty-state panel. The text comes from
        // tips_sign_bill_empty_data, and hiding the pull-to-refresh layout also removes the pull
        // gesture.
        tvNodata.setText(R.string.tips_sign_bill_empty_data);
        rlNotData.setVisibility(View.VISIBLE);
        ptrFrameLayout.setVisibility(View.GONE);
    }

}
