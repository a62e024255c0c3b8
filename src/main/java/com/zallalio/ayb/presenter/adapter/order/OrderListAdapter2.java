package com.zallalio.ayb.presenter.adapter.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallalio.ayb.model.bean.OrderStateEntity;
import com.zallalio.ayb.view.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Order center pages: one order list per state, titled with the state name. setData and setFilter
 * both replace the states and the order type; the pages are made again on the next notify.
 */
public class OrderListAdapter2 extends FragmentStatePagerAdapter {

    private final List<OrderStateEntity> states = new ArrayList<>();
    private String orderType;

    public OrderListAdapter2(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<OrderStateEntity> states, String orderType) {
        setFilter(states, orderType);
        notifyDataChanged();
    }

    /**
     * Takes effect with notifyDataChanged.
     */
    public void setFilter(List<OrderStateEntity> states, String orderType) {
        this.states.clear();
        if (states != null) {
            this.states.addAll(states);
        }
        this.orderType = orderType;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return OrderListFragment.newInstance(orderType, states.get(position).stateCode);
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return states.get(position).stateName;
    }
}
