/*
 * Hosts three VIP pages in a ViewPager with a linked TabLayout. initViews builds the adapter on
 * the child fragment manager, adds the pages in tab order, attaches the adapter to the pager and
 * then links the tabs, which take their labels from getPageTitle.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.zallalio.ayb.R;

import java.util.ArrayList;
import java.util.List;

public class SubVipFragment extends BaseFragment2 {
    @Bind(R.id.sub_vip_tabs)
    TabLayout subVipTabs;
    @Bind(R.id.sub_vip_viewpager)
    ViewPager subVipViewpager;

    @Override
    public void setupTitle() {
        getBaseActivity().setTitle(R.string.title_fragment_vip);
        getBaseActivity().resetTitleBar();
        getBaseActivity().showTitleBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_vip;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Uses the child manager because the pages are nested inside this fragment.
        SubVipPagerAdapter adapter = new SubVipPagerAdapter(getChildFragmentManager());

        adapter.addPage(new VipFragment(), "会员充值");

        adapter.addPage(new VipPrivilegeFragment(), "黄金会员");

        adapter.addPage(new VipByCardFragment(), "帮友卡");

        subVipViewpager.setAdapter(adapter);
        subVipTabs.setupWithViewPager(subVipViewpager);
        subVipViewpager.setCurrentItem(0);
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position, and addPage
     * appends to both so they stay the same length. Pages must be added before the adapter is set
     * on the pager, since nothing notifies the adapter of later additions.
     */
    static class SubVipPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SubVipPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        public void addPage(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return titles.get(position);
        }
    }
}
