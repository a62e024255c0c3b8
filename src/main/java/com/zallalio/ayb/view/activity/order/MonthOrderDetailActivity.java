/*
 * Shows a month's order details as a list that can be refreshed by pulling down and extended by
 * loading more at the bottom, driven by MonthOrderDetailPresenter. initData sets the title from
 * the intent, configures the refresh frame and the load-more container, then starts the presenter.
 * A pull-down calls presenter.refresh and reaching the end calls presenter.loadMore. The presenter
 * reports back through dispatchRouteIntents, which ends the refresh, and setLoadMoreResult, which
 * ends a load-more.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MonthOrderDetailPresenter;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.MonthOrderDetailView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyListView;
import com.zallalio.ayb.widget.order.OrderHeadView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 月账单详情页面
 */
public class MonthOrderDetailActivity extends BaseActivity implements MonthOrderDetailView {

	@Bind(R.id.bill_detail_head) OrderHeadView billDetailHead;
	@Bind(R.id.sign_bill_detail_list) MyListView signBillDetailList;
	@Bind(R.id.loadMoreContainer) LoadMoreListViewContainer loadMoreContainer;
	@Bind(R.id.ptrFrameLayout) PtrAybFrameLayout ptrFrameLayout;

	private MonthOrderDetailPresenter presenter;

	@Override public int getLayoutId() {
		return R.layout.activity_month_bill_deatil;
	}

	@Override public void initData(Bundle savedInstanceState) {
		onServiceClick();
		showOnlineServiceButton();

		// The refresh header stays visible for at least 1000 ms, even when the presenter answers
		// sooner.
		ptrFrameLayout.setLoadingMinTime(1000);
		ptrFrameLayout.setPtrHandler(ptrHandler);

		// The handlers are attached before the presenter starts, so the first refresh or load-more
		// request has somewhere to go.
		loadMoreContainer.useDefaultFooter();
		loadMoreContainer.setLoadMoreHandler(loadMoreHandler);

		presenter = new MonthOrderDetailPresenter(getNavigator(), this);
		presenter.init(getIntent());
	}

	private void onServiceClick() {
		// When the "month" extra is missing or empty, a fixed default title is used instead.
		String month = getIntent().getStringExtra("month");
		if (!StringUtils.isEmpty(month)) {
			setTitleText(month);
		} else {
			setTitleText("月账单详情");
		}
	}

	@Override public void setHeadInfo(String title, String date, String billNum, String money) {
		billDetailHead.setInfoWithCode(title, date, billNum, money);
	}

	@Override public void dispatchRouteIntents() {
		// Calling this ends the pull-to-refresh animation that onRefreshBegin started.
		ptrFrameLayout.refreshComplete();
	}

	@Override public void setLoadMoreResult(boolean canLoad, boolean isCanMoreLoad) {
		// Both flags are passed unchanged to the container, which uses them to decide the footer
		// state and whether more pages can be requested.
		loadMoreContainer.loadMoreFinish(canLoad, isCanMoreLoad);
	}

	@Override public void setAdapter(BaseAdapter adapter) {
		signBillDetailList.setAdapter(adapter);
	}

	private PtrHandler ptrHandler = new PtrHandler() {

		@Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
			// A refresh is allowed only when the list exists and is scrolled to its top; the list
			// is checked instead of the content view passed in.
			return signBillDetailList != null && PtrDefaultHandler.checkContentCanBePulledDown(frame, signBillDetailList, header);
		}

		@Override public void onRefreshBegin(PtrFrameLayout frame) {
			// The presenter has to answer through dispatchRouteIntents, otherwise the header keeps
			// spinning.
			presenter.refresh();
		}
	};

	private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
		@Override public void onLoadMore(LoadMoreContainer loadMoreContainer) {
			// The presenter has to report through setLoadMoreResult so the footer leaves its
			// loading state.
			presenter.loadMore();
		}
	};
}
