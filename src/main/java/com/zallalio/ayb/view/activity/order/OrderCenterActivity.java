/*
 * Shows the order centre as tabbed pages: OrderCenterPresenter supplies the adapter, picks the
 * starting page and opens a chat screen from the title's right icon. initData runs the base setup,
 * sets the title bar, then starts the presenter with the launching intent. The presenter receives
 * the activity's support FragmentManager through dispatchRouteIntents.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.OrderCenterPresenter;
import com.zallalio.ayb.view.OrderCenterView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyViewPager;
import com.zallalio.ayb.widget.mall.OrderCenterTabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class OrderCenterActivity extends BaseActivity implements OrderCenterView {
    @Bind(R.id.orderCenterTabLayout)
    OrderCenterTabLayout orderCenterTabLayout;
    @Bind(R.id.orderCenterViewPager)
    MyViewPager orderCenterViewPager;

    private OrderCenterPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_centre;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base initData runs first, before this screen's own title and views are set up.
        super.initData(savedInstanceState);
        setTitle(R.string.title_activity_serve_order_center);
        setRightIconRes(R.drawable.ic_online_coment_serve_select);

        orderCenterViewPager.setOffscreenPageLimit(0);
        // Tapping a tab switches the pager to the page at the same position.
        orderCenterTabLayout.setOnTabClickListener(tabClickListener);

        presenter = new OrderCenterPresenter(getNavigator(),this);
        presenter.init(getIntent());
    }

    @Override
    public FragmentManager dispatchRouteIntents() {
        // Returning the support FragmentManager gives the presenter what it needs to build a
        // fragment-based adapter.
        return getSupportFragmentManager();
    }

    @Override
    public void onTitleRightIconClick(View v) {
        // A tap on the right icon of the title bar is handed to the presenter to open the chat
        // screen.
        presenter.showChatActivity();
    }

    private SmartTabLayout.OnTabClickListener tabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            if (orderCenterViewPager != null) {
                // The null check skips clicks that arrive after the views are unbound.
                orderCenterViewPager.setCurrentItem(position);
            }
        }
    };

    @Override
    public void setPagerAdapter(PagerAdapter adapter) {
        orderCenterViewPager.setAdapter(adapter);
        // The tab layout is linked after the adapter is set, because it builds its tabs from that
        // adapter.
        orderCenterTabLayout.setViewPager(orderCenterViewPager);
    }

    @Override
    public void setCurrentPage(int position) {
        orderCenterViewPager.setCurrentItem(position);
    }
}
