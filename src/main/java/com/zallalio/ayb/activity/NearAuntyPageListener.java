/*
 * Keeps the tab radio buttons in step with the view pager. When a page is selected, the matching
 * button is checked and the activity is told the new position.
 */
package com.zallalio.ayb.activity;

import android.support.v4.view.ViewPager;

/**
 * 翻页时选中对应的标签，并通知各页
 */
public class NearAuntyPageListener implements ViewPager.OnPageChangeListener {

    private final NearAuntyAndyMyAuntyActivity activity;

    public NearAuntyPageListener(NearAuntyAndyMyAuntyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The bounds and null checks let a position with no matching button still reach
        // notifyPageSelected instead of throwing.
        if (position < activity.radioButtons.length && activity.radioButtons[position] != null) {
            activity.radioButtons[position].setChecked(true);
        }
        activity.notifyPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
