/*
 * Binds the tab layout and the pager of an OrderCenterActivity after the base class views, and
 * clears both fields on unbind. Both ids are required, so binding fails if either is missing.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class OrderCenterActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.order.OrderCenterActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its views before these two.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.orderCenterTabLayout, "field 'orderCenterTabLayout'");
    target.orderCenterTabLayout = finder.castView(view, R.id.orderCenterTabLayout, "field 'orderCenterTabLayout'");
    view = finder.findRequiredView(source, R.id.orderCenterViewPager, "field 'orderCenterViewPager'");
    target.orderCenterViewPager = finder.castView(view, R.id.orderCenterViewPager, "field 'orderCenterViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Both fields are cleared so the activity no longer refers to views that are detached.
    target.orderCenterTabLayout = null;
    target.orderCenterViewPager = null;
  }
}
