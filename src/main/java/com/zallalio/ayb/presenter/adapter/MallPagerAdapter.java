/*
 * Gives a ViewPager one fragment page per mall category, titled with the category's name and built
 * from its code. setCateData and clearPages refill the one list in place and notify.
 * getItemPosition then makes the pager drop its current pages and build new ones from getItem.
 */
package com.zallalio.ayb.presenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallalio.ayb.model.bean.MallCateEntity;
import com.zallalio.ayb.model.bean.MallCateShell;
import com.zallalio.ayb.view.fragment.MallCatePageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城分类的页面：每个分类一页，标题是分类名
 */
public class MallPagerAdapter extends FragmentStatePagerAdapter {

    private final List<MallCateEntity> cates = new ArrayList<MallCateEntity>();

    public MallPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the categories; a shell without categories leaves no pages.
     */
    public void setCateData(MallCateShell shell) {
        cates.clear();
        if (shell != null && shell.cates != null) {
            cates.addAll(shell.cates);
        }
        notifyDataSetChanged();
    }

    public void clearPages() {
        cates.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on every call, which FragmentStatePagerAdapter makes when a page
        // needs one, for example after the pages are dropped on a data change.
        return MallCatePageFragment.newInstance(cates.get(position).code);
    }

    @Override
    public int getCount() {
        return cates.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are made again after the categories change.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cates.get(position).name;
    }
}
