package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部标签切换页面。标签名与标签按钮的 id 同名（home、my_order、my、find），
 * 页面第一次切到时才创建，之后只显示和隐藏。
 */
public class TabManager implements TabGroutButton.OnTabSelectedListener {

    private final FragmentActivity activity;
    private final TabGroutButton tabGroup;
    private final int containerId;
    private final Map<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private TabInfo currentTab;

    public TabManager(FragmentActivity activity, TabGroutButton tabGroup, int containerId) {
        this.activity = activity;
        this.tabGroup = tabGroup;
        this.containerId = containerId;
        tabGroup.setOnTabSelectedListener(this);
    }

    public void addTab(String tag, Class<?> clss, Bundle args) {
        TabInfo info = new TabInfo(tag, clss, args);
        // 重建时复用已有的页面
        info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.hide(info.fragment);
            ft.commitAllowingStateLoss();
        }
        tabs.put(tag, info);
    }

    /**
     * 选中按钮并显示它的页面
     */
    public void setCurrentTab(TabRadioButton button) {
        tabGroup.onCheckChanged(button, true);
        showTab(tagOf(button));
    }

    @Override
    public void onTabSelected(TabRadioButton button) {
        showTab(tagOf(button));
    }

    public String getCurrentTabTag() {
        return currentTab != null ? currentTab.tag : null;
    }

    private String tagOf(TabRadioButton button) {
        return activity.getResources().getResourceEntryName(button.getId());
    }

    private void showTab(String tag) {
        TabInfo newTab = tabs.get(tag);
        if (newTab == null || newTab == currentTab) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (currentTab != null && currentTab.fragment != null) {
            ft.hide(currentTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(activity, newTab.clss.getName(), newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        currentTab = newTab;
        ft.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
