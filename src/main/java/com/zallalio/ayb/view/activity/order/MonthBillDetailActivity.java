/*
 * Shows the details of one monthly bill: a header, four text fields and tabbed pages whose content
 * is supplied by MonthBillDetailPresenter. initData sets the title and the tab strip, then creates
 * the presenter with the launching intent. The presenter calls back through setHeadInfo,
 * setBillInfo and setPagerAdapter, and setPagerAdapter links the tabs to the pager only after the
 * adapter is set.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MonthBillDetailPresenter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.MonthBillDetailView2;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyViewPager;
import com.zallalio.ayb.widget.order.OrderHeadView;
import com.zallalio.ayb.widget.order.OrderTabView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 月账单详情页面
 */
public class MonthBillDetailActivity extends BaseActivity implements MonthBillDetailView2 {

	@Bind(R.id.order_header) OrderHeadView orderHeader;
	@Bind(R.id.month_date) TextView monthDate;
	@Bind(R.id.month_money) TextView monthMoney;
	@Bind(R.id.month_date_range) TextView monthDateRange;
	@Bind(R.id.month_bill_state) TextView monthBillState;
	@Bind(R.id.tabOrderStatus) SmartTabLayout tabLayout;
	@Bind(R.id.bill_detail_viewpager) MyViewPager billDetailViewpager;

	private MonthBillDetailPresenter presenter;

	@Override public int getLayoutId() {
		return R.layout.activity_month_bill_detail;
	}

	@Override public void initData(Bundle savedInstanceState) {
		// The title comes from a string resource, and the online service button is shown next to
		// it.
		setTitleText(ResourceUtils.getString(R.string.sign_title_bill_detail));
		showOnlineServiceButton();

		// The tab view and the click listener must be set before setViewPager builds the tabs in
		// setPagerAdapter.
		tabLayout.setCustomTabView(new OrderTabView());
		tabLayout.setOnTabClickListener(tabClickListener);

		// The presenter is created last, because it may call back into views that the lines above
		// have prepared.
		presenter = new MonthBillDetailPresenter(getNavigator(), this);
		presenter.init(getIntent());
	}

	@Override public void setHeadInfo(String title, String date, String billNum, String money) {
		orderHeader.setInfoWithCode(title,date,billNum,money);
	}

	/**
	 * Each argument goes unchanged into its own text view; unitPrice is shown in the monthMoney
	 * field.
	 */
	@Override public void setBillInfo(String date, String unitPrice, String dateRange, String billState) {
		monthDate.setText(date);
		monthMoney.setText(unitPrice);
		monthDateRange.setText(dateRange);
		monthBillState.setText(billState);
	}

	@Override public void setPagerAdapter(PagerAdapter adapter) {
		// The adapter is set before setViewPager, because the tab strip reads its pages from that
		// adapter.
		billDetailViewpager.setAdapter(adapter);
		tabLayout.setViewPager(billDetailViewpager);
	}

	private SmartTabLayout.OnTabClickListener tabClickListener = new SmartTabLayout.OnTabClickListener() {
		@Override public void onTabClicked(int position) {
			// The null check ignores a click after the views have been unbound; otherwise the
			// pager scrolls to the tapped page with animation.
			if (billDetailViewpager != null)
				billDetailViewpager.setCurrentItem(position, true);
		}
	};
}
