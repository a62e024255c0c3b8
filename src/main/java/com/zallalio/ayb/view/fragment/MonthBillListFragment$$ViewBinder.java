/*
 * Finds MonthBillListFragment's list, load-more container, pull-to-refresh frame and the three
 * no-data views by id. It casts each to its field type and stores it, after the parent binder has
 * bound inherited fields. unbind nulls all six.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MonthBillListFragment$$ViewBinder<T extends com.zallalio.ayb.view.fragment.MonthBillListFragment> extends com.zallalio.ayb.view.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * Each lookup throws with the quoted description if the id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sign_bill_list, "field 'signBillList'");
    target.signBillList = finder.castView(view, R.id.sign_bill_list, "field 'signBillList'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    // These three views make up the no-data layout that showEmptyState reveals.
    view = finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tvNodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.ivNotData, "field 'ivNotData'");
    target.ivNotData = finder.castView(view, R.id.ivNotData, "field 'ivNotData'");
    view = finder.findRequiredView(source, R.id.rlNotData, "field 'rlNotData'");
    target.rlNotData = finder.castView(view, R.id.rlNotData, "field 'rlNotData'");
  }

  /**
   * Clears the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.signBillList = null;
    target.loadMoreContainer = null;
    target.ptrFrameLayout = null;
    target.tvNodata = null;
    target.ivNotData = null;
    target.rlNotData = null;
  }
}
