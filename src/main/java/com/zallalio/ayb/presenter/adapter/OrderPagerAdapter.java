package com.zallalio.ayb.presenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zallalio.ayb.model.bean.CustomTabEntity;
import com.zallalio.ayb.view.fragment.PaymentRecordFragmet;

import java.util.ArrayList;
import java.util.List;

/**
 * Order pages with a tab each. Built on pager items, it starts with those pages and takes more
 * through addPage; built on tab entities, it makes one payment record page per entity (its
 * statusCode and contractUuid), and the tab views read the entity through getTabEntity.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();
    private final List<CustomTabEntity> tabs = new ArrayList<>();

    public OrderPagerAdapter(FragmentManager fm, FragmentPagerItems items) {
        super(fm);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                fragments.add(items.get(i).instantiate(items.getContext(), i));
                titles.add(items.get(i).getTitle());
                tabs.add(null);
            }
        }
    }

    public OrderPagerAdapter(FragmentManager fm, List<CustomTabEntity> channels) {
        super(fm);
        if (channels != null) {
            for (CustomTabEntity channel : channels) {
                fragments.add(PaymentRecordFragmet.newInstance(channel.getStatusCode(), channel.getContractUuid()));
                titles.add(channel.getStatusName());
                tabs.add(channel);
            }
        }
    }

    public void addPage(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        tabs.add(null);
        notifyDataSetChanged();
    }

    /**
     * The entity of a page built from one, otherwise null.
     */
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
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
