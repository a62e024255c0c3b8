/*
 * Finds the list, load-more container and pull-to-refresh frame of MonthBillDetailListFragment by
 * id, casts each to its field type and stores it, after the parent binder has bound inherited
 * fields. unbind nulls the same three fields.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MonthBillDetailListFragment$$ViewBinder<T extends com.zallalio.ayb.view.fragment.MonthBillDetailListFragment> extends com.zallalio.ayb.view.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, naming the field in the message.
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
  }

  /**
   * After this, the fragment's refresh check sees a null list and refuses to pull.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.signBillList = null;
    target.loadMoreContainer = null;
    target.ptrFrameLayout = null;
  }
}
