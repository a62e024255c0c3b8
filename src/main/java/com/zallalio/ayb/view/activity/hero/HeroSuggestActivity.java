/*
 * Two-tab screen: a ViewPager holding a MyHeroSuggestFragment and a SystemNearbyHeroFragment,
 * linked to a TabLayout. Through SystemNearbyHeroFragment.EmptyStateListener the activity receives
 * an empty-state flag and passes it on to the fragment in the first tab.
 */
package com.zallalio.ayb.view.activity.hero;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.fragment.MyHeroSuggestFragment;
import com.zallalio.ayb.view.fragment.SystemNearbyHeroFragment;

import java.util.ArrayList;
import java.util.List;

public class HeroSuggestActivity extends BaseActivity
        implements SystemNearbyHeroFragment.EmptyStateListener {

    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    private TabAdapter pagerAdapter;

    public boolean refreshPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hero_suggest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_hero_suggest);
        // The adapter must be on the pager before setupWithViewPager, which builds the tabs from
        // its page titles.
        dispatchRouteIntents();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    public void selectTab(int tabNo) {
        viewPager.setCurrentItem(tabNo);
    }

    private void dispatchRouteIntents() {
        // This fixes the tab order: position 0 is MyHeroSuggestFragment, which onEmptyStateChanged
        // casts to, and position 1 is SystemNearbyHeroFragment.
        pagerAdapter = new TabAdapter(getSupportFragmentManager());
        pagerAdapter.addTab(new MyHeroSuggestFragment(), getString(R.string.tab_mine_hero));
        pagerAdapter.addTab(new SystemNearbyHeroFragment(), getString(R.string.tab_nearby_hero_suggest));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        // Prefers the fragment the FragmentManager holds for position 0 (restored after
        // recreation); otherwise getItem(0). Reordering the tabs breaks this cast.
        Fragment first = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(0));
        // TabAdapter does not override getItemId, so it returns the position and the tag is
        // android:switcher:<pager id>:0; null means the manager holds no fragment for that page
        // yet.
        if (first == null) {
            first = pagerAdapter.getItem(0);
        }
        MyHeroSuggestFragment fragment = (MyHeroSuggestFragment) first;
        fragment.setNeedHeroSuggest(isEmpty);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addTab grows together, so index i
     * gives both page i and its title; an index past the last tab throws.
     */
    static class TabAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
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
}
