/*
 * The month bill screen: set the pager adapter, the head info with four strings, and the current
 * page.
 */
package com.zallalio.ayb.view;

import android.support.v4.view.PagerAdapter;

/**
 * View of MonthBillActivity, driven by MonthBillPresenter.
 */
public interface MonthBillView2 {

    void setPagerAdapter(PagerAdapter adapter);

    void setHeadInfo(String title, String date, String billNum, String money);

    void setCurrentPage(int position);
}
