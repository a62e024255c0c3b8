/*
 * Hosts the mall order center, a tab strip above a ViewPager whose pages come from
 * MallOrderCenterPresenter. initData sets the title, the pager's offscreen limit and the tab click
 * handler, then builds the presenter from the launching intent. The presenter drives the screen
 * through showPages and setCurrentPage. getPageFragmentManager exposes the activity's support
 * fragment manager through the view interface.
 */
package com.zallalio.ayb.view.activity.eb;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MallOrderCenterPresenter;
import com.zallalio.ayb.view.MallOrderCenterView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.mall.OrderCenterTabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MallOrderCenterActivity extends BaseActivity implements MallOrderCenterView {

    @Bind(R.id.mallOrderCenterTabLayout)
    OrderCenterTabLayout mallOrderCenterTabLayout;
    @Bind(R.id.mallOrderCenterViewPager)
    ViewPager mallOrderCenterViewPager;

    private MallOrderCenterPresenter presenter;
    /**
     * A tab click moves the pager to the same position. The null check skips this if the pager
     * field is not set.
     */
    private SmartTabLayout.OnTabClickListener tabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            if (mallOrderCenterViewPager != null) {
                mallOrderCenterViewPager.setCurrentItem(position);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.mall_order_center_title);
        setRightIconRes(R.drawable.ic_online_coment_serve_select);
        // Keeps one page on each side of the current one alive instead of recreating it.
        mallOrderCenterViewPager.setOffscreenPageLimit(1);
        mallOrderCenterTabLayout.setOnTabClickListener(tabClickListener);
        presenter = new MallOrderCenterPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void onTitleRightIconClick(View v) {
        // The right title icon opens customer service.
        getNavigator().showCustomerService();
    }

    @Override
    public void showPages(PagerAdapter adapter) {
        mallOrderCenterViewPager.setAdapter(adapter);
        // setViewPager comes after setAdapter so the tabs are built from the adapter's pages.
        mallOrderCenterTabLayout.setViewPager(mallOrderCenterViewPager);
    }

    @Override
    public void setCurrentPage(int index) {
        mallOrderCenterViewPager.setCurrentItem(index);
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        return getSupportFragmentManager();
    }
}
