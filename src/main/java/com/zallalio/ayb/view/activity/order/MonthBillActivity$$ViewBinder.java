/*
 * Copies views from the month-bill layout into a MonthBillActivity's fields and clears them again
 * on unbind. Each of the three lookups is required, so a layout without one of these ids fails at
 * bind time, and the quoted field name identifies which one.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MonthBillActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.order.MonthBillActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, so inherited fields are set before the activity's
    // own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.order_header, "field 'orderHeadView'");
    target.orderHeadView = finder.castView(view, R.id.order_header, "field 'orderHeadView'");
    view = finder.findRequiredView(source, R.id.tabOrderStatus, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabOrderStatus, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.mvp_month_bill, "field 'mvpMonthBill'");
    target.mvpMonthBill = finder.castView(view, R.id.mvp_month_bill, "field 'mvpMonthBill'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields on unbind means the activity stops holding references to views that are
    // no longer shown.
    target.orderHeadView = null;
    target.tabLayout = null;
    target.mvpMonthBill = null;
  }
}
