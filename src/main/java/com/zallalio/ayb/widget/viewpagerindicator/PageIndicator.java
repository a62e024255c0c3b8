package com.zallalio.ayb.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * 页面指示器：绑定一个ViewPager，跟随它翻页
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * The pager must already have its adapter.
     */
    void setViewPager(ViewPager view);
}
