/*
 * Looks up the customer header and the receipt detail card for a ReceiptDetailActivity after the
 * base binder runs, casting each to its field type. unbind clears both fields after the base
 * unbind.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class ReceiptDetailActivity$$ViewBinder<T extends ReceiptDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ohvCustomerInfo, "field 'ohvCustomerInfo'");
    target.ohvCustomerInfo = finder.castView(view, R.id.ohvCustomerInfo, "field 'ohvCustomerInfo'");
    view = finder.findRequiredView(source, R.id.viewDetail, "field 'viewDetail'");
    target.viewDetail = finder.castView(view, R.id.viewDetail, "field 'viewDetail'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ohvCustomerInfo = null;
    target.viewDetail = null;
  }
}
