/*
 * Feeds a ViewPager one MallOrderListFragment per tab. Each fragment is built from the shared
 * order type and that tab's stateCode, and the tab's stateName is the page title. setTabs copies
 * the new tabs, stores the type and notifies.
 */
package com.zallalio.ayb.presenter.adapter.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallalio.ayb.model.bean.OrderStateEntity;
import com.zallalio.ayb.view.fragment.MallOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Mall order center pages: one order list per state tab, all of one order type.
 */
public class OrderTabsAdapter extends FragmentStatePagerAdapter {

    private final List<OrderStateEntity> tabs = new ArrayList<>();
    /**
     * Read only when getItem builds a page, which is why setTabs stores it before it notifies.
     */
    private String orderType;

    public OrderTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabs(List<OrderStateEntity> tabs, String orderType) {
        this.tabs.clear();
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
        this.orderType = orderType;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call; FragmentStatePagerAdapter calls this only for a
        // position that has no live or saved fragment.
        return MallOrderListFragment.newInstance(orderType, tabs.get(position).stateCode);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // after setTabs no page keeps the old type or state.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).stateName;
    }
}
