package com.zallalio.ayb.widget.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部tab与页面的切换
 * <p/>
 * The n-th tab added belongs to the n-th button of the TabGroup. A page is created the first time
 * its button is selected and is only hidden afterwards, so each tab keeps its state.
 */
public class TabHostManager implements TabGroup.OnTabGroupListener {

    private final FragmentActivity activity;
    private final TabGroup tabGroup;
    private final int containerId;
    private final List<TabInfo> tabs = new ArrayList<TabInfo>();
    private TabInfo currentTab;

    public TabHostManager(FragmentActivity activity, TabGroup tabGroup, int containerId) {
        this.activity = activity;
        this.tabGroup = tabGroup;
        this.containerId = containerId;
        tabGroup.setOnTabGroupListener(this);
        // No tab is selected until a button is clicked, so the first click always switches, even
        // on a button that was checked before the manager existed.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            View child = tabGroup.getChildAt(i);
            if (child instanceof TabButton) {
                ((TabButton) child).setChecked(false);
            }
        }
    }

    /**
     * @param tag  页面的tag, also the fragment's tag in the manager
     * @param args 页面的参数，可为null
     */
    public void addTab(String tag, Class<? extends Fragment> clss, Bundle args) {
        TabInfo info = new TabInfo(tag, clss, args);
        // A page the system kept from an earlier instance of the activity is reused and hidden.
        FragmentManager manager = activity.getSupportFragmentManager();
        info.fragment = manager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            manager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        tabs.add(info);
    }

    /**
     * @return 当前tab的页面，还没有选中tab时为null
     */
    public Fragment getCurrentFragment() {
        return currentTab != null ? currentTab.fragment : null;
    }

    @Override
    public void onTabSelected(TabButton tabButton) {
        int index = tabGroup.indexOfChild(tabButton);
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        switchTo(tabs.get(index));
    }

    private void switchTo(TabInfo tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab != null && currentTab.fragment != null) {
            transaction.hide(currentTab.fragment);
        }
        if (tab.fragment == null) {
            tab.fragment = Fragment.instantiate(activity, tab.clss.getName(), tab.args);
            transaction.add(containerId, tab.fragment, tab.tag);
        } else {
            transaction.show(tab.fragment);
        }
        currentTab = tab;
        transaction.commitAllowingStateLoss();
        // The page is in place before the caller goes on, e.g. to forward a title click to it.
        manager.executePendingTransactions();
    }

    private static final class TabInfo {
        private final String tag;
        private final Class<? extends Fragment> clss;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String tag, Class<? extends Fragment> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
