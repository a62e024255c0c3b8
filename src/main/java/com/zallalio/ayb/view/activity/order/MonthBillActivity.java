/*
 * Shows a monthly bill screen made of a header, a tab strip and a paging view, whose content comes
 * from MonthBillPresenter. initData sets the title and tab behaviour, then creates the presenter
 * and hands it the launching intent. The presenter fills the screen through setPagerAdapter,
 * setHeadInfo and setCurrentPage. Tabs can only be linked to the pager once an adapter exists, and
 * setPagerAdapter keeps that order.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MonthBillPresenter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.MonthBillView2;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyViewPager;
import com.zallalio.ayb.widget.order.OrderHeadView;
import com.zallalio.ayb.widget.order.OrderTabView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 月账单
 */
public class MonthBillActivity extends BaseActivity implements MonthBillView2 {
    @Bind(R.id.order_header)
    OrderHeadView orderHeadView;
    @Bind(R.id.tabOrderStatus)
    SmartTabLayout tabLayout;
    @Bind(R.id.mvp_month_bill)
    MyViewPager mvpMonthBill;

    private MonthBillPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_bill;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(ResourceUtils.getString(R.string.sign_title_bill_month));
        showOnlineServiceButton();

        // The custom tab view and the click listener are set before the presenter starts, so the
        // tabs built later by setViewPager already use them.
        tabLayout.setCustomTabView(new OrderTabView());
        tabLayout.setOnTabClickListener(tabClickListener);

        presenter = new MonthBillPresenter(getNavigator(),this);
        presenter.init(getIntent());
    }

    private SmartTabLayout.OnTabClickListener tabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            // The check skips a tab click that arrives after unbind has cleared the field.
            if (mvpMonthBill != null) {
                // A tapped tab scrolls to its page with animation.
                mvpMonthBill.setCurrentItem(position, true);
            }
        }
    };

    @Override
    public void setPagerAdapter(PagerAdapter adapter) {
        mvpMonthBill.setAdapter(adapter);
        // setViewPager builds the tabs from the pager's adapter, so it must come after setAdapter.
        tabLayout.setViewPager(mvpMonthBill);
    }

    @Override
    public void setHeadInfo(String title, String date, String billNum, String money) {
        orderHeadView.setInfoWithCode(title, date, billNum, money);
    }

    @Override
    public void setCurrentPage(int position) {
        mvpMonthBill.setCurrentItem(position);
    }
}
