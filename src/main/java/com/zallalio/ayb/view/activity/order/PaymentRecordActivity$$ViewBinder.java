/*
 * Connects the payment-record screen's header, tab strip and pager to a PaymentRecordActivity
 * after the base binder runs, casting each to its field type. unbind clears the same three fields
 * after the base unbind.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class PaymentRecordActivity$$ViewBinder<T extends PaymentRecordActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws if any of the three ids is missing under source, so the layout must
   * define all of them.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.orderHead, "field 'orderHead'");
    target.orderHead = finder.castView(view, R.id.orderHead, "field 'orderHead'");
    view = finder.findRequiredView(source, R.id.tabOrderStatus, "field 'tabOrderStatus'");
    target.tabOrderStatus = finder.castView(view, R.id.tabOrderStatus, "field 'tabOrderStatus'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.orderHead = null;
    target.tabOrderStatus = null;
    target.viewPager = null;
  }
}
