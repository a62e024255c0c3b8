/*
 * Holds its own copy of the category list and turns each category into a page only when the pager
 * asks for it. getItem builds a new list fragment from the category's code, and getPageTitle reads
 * the same category's title. Because getItemPosition always answers POSITION_NONE, each change
 * through setData or clear drops the existing pages, and the pager builds them again from the new
 * list.
 */
package com.zallalio.ayb.presenter.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallalio.ayb.model.bean.ServiceCategoryEntity;
import com.zallalio.ayb.view.fragment.CateServiceListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类：每个服务分类一页，页面是该分类的服务列表，标题是分类名
 */
public class HomeCateAdapter extends FragmentStatePagerAdapter {

    private final List<ServiceCategoryEntity> cates = new ArrayList<>();

    public HomeCateAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the categories; null leaves no pages.
     */
    public void setData(List<ServiceCategoryEntity> cates) {
        // The list is cleared and refilled rather than replaced, so the adapter never shares the
        // caller's list.
        this.cates.clear();
        if (cates != null) {
            this.cates.addAll(cates);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        cates.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call; the pager calls getItem only for pages it does not
        // already hold.
        return CateServiceListFragment.newInstance(cates.get(position).code, true);
    }

    @Override
    public int getCount() {
        return cates.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are made again after the categories change, e.g. for another city.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cates.get(position).title;
    }
}
