/*
 * The month bill detail screen: head info with title, date, bill number and money, bill info with
 * date, unit price, range and state, and a pager adapter.
 */
package com.zallalio.ayb.view;

import android.support.v4.view.PagerAdapter;

/**
 * View of MonthBillDetailActivity, driven by MonthBillDetailPresenter.
 */
public interface MonthBillDetailView2 {

    void setHeadInfo(String title, String date, String billNum, String money);

    void setBillInfo(String date, String unitPrice, String dateRange, String billState);

    void setPagerAdapter(PagerAdapter adapter);
}
