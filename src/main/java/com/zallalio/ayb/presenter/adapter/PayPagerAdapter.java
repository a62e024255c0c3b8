package com.zallalio.ayb.presenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallalio.ayb.model.bean.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages with a tab each, the tab described by a CustomTabEntity (name, amount and unit). The tab
 * views read it through getTabEntity; the page title is its statusName.
 */
public class PayPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<CustomTabEntity> tabs = new ArrayList<>();

    public PayPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addTab(Fragment fragment, CustomTabEntity tab) {
        fragments.add(fragment);
        tabs.add(tab);
        notifyDataSetChanged();
    }

    public void clear() {
        fragments.clear();
        tabs.clear();
        notifyDataSetChanged();
    }

    public CustomTabEntity getTabEntity(int position) {
        return tabs.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // After clear and new tabs, the pages are made again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CustomTabEntity tab = tabs.get(position);
        return tab != null ? tab.getStatusName() : "";
    }
}
