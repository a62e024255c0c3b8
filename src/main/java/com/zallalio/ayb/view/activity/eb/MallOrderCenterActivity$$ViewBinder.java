/*
 * Connects the order center's tab layout and view pager to their activity fields after the parent
 * binder has run, and nulls both in unbind.
 */
package com.zallalio.ayb.view.activity.eb;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MallOrderCenterActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.eb.MallOrderCenterActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mallOrderCenterTabLayout, "field 'mallOrderCenterTabLayout'");
    // castView casts the found view to the field's declared type, OrderCenterTabLayout.
    target.mallOrderCenterTabLayout = finder.castView(view, R.id.mallOrderCenterTabLayout, "field 'mallOrderCenterTabLayout'");
    view = finder.findRequiredView(source, R.id.mallOrderCenterViewPager, "field 'mallOrderCenterViewPager'");
    target.mallOrderCenterViewPager = finder.castView(view, R.id.mallOrderCenterViewPager, "field 'mallOrderCenterViewPager'");
  }

  /**
   * The parent unbinds first, then both fields set in bind are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mallOrderCenterTabLayout = null;
    target.mallOrderCenterViewPager = null;
  }
}
