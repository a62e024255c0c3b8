/*
 * Fills the seven view fields of a MonthBillDetailActivity from its layout: the header, four text
 * views for bill details, the tab strip and the paging view. unbind sets each field back to null.
 * Every lookup is required, so a missing id stops binding with the quoted field name.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MonthBillDetailActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.order.MonthBillDetailActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its views first, then the detail screen's own fields are filled.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.order_header, "field 'orderHeader'");
    target.orderHeader = finder.castView(view, R.id.order_header, "field 'orderHeader'");
    view = finder.findRequiredView(source, R.id.month_date, "field 'monthDate'");
    target.monthDate = finder.castView(view, R.id.month_date, "field 'monthDate'");
    view = finder.findRequiredView(source, R.id.month_money, "field 'monthMoney'");
    target.monthMoney = finder.castView(view, R.id.month_money, "field 'monthMoney'");
    view = finder.findRequiredView(source, R.id.month_date_range, "field 'monthDateRange'");
    target.monthDateRange = finder.castView(view, R.id.month_date_range, "field 'monthDateRange'");
    view = finder.findRequiredView(source, R.id.month_bill_state, "field 'monthBillState'");
    target.monthBillState = finder.castView(view, R.id.month_bill_state, "field 'monthBillState'");
    view = finder.findRequiredView(source, R.id.tabOrderStatus, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabOrderStatus, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.bill_detail_viewpager, "field 'billDetailViewpager'");
    target.billDetailViewpager = finder.castView(view, R.id.bill_detail_viewpager, "field 'billDetailViewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field bound above is cleared here, so a binding added to bind needs a matching line in
    // this method.
    target.orderHeader = null;
    target.monthDate = null;
    target.monthMoney = null;
    target.monthDateRange = null;
    target.monthBillState = null;
    target.tabLayout = null;
    target.billDetailViewpager = null;
  }
}
