/*
 * Binds the header, list, load-more container and pull-to-refresh frame of a
 * MonthOrderDetailActivity, and clears all four fields on unbind. Each view is required, so a
 * layout without one of these ids fails during bind.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MonthOrderDetailActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.order.MonthOrderDetailActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.bill_detail_head, "field 'billDetailHead'");
    target.billDetailHead = finder.castView(view, R.id.bill_detail_head, "field 'billDetailHead'");
    view = finder.findRequiredView(source, R.id.sign_bill_detail_list, "field 'signBillDetailList'");
    target.signBillDetailList = finder.castView(view, R.id.sign_bill_detail_list, "field 'signBillDetailList'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    // The frame is cast to the field's declared type, so the view behind this id must be of that
    // type.
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // All four fields are cleared after the base class has released its own fields.
    target.billDetailHead = null;
    target.signBillDetailList = null;
    target.loadMoreContainer = null;
    target.ptrFrameLayout = null;
  }
}
