/*
 * Connects a PayActivity to its layout. bind runs the BaseActivity binder, stores six views on the
 * target, and gives the prepaid and pay views click listeners without storing them. unbind clears
 * the six stored fields.
 */
package com.zallalio.ayb.view.activity.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class PayActivity$$ViewBinder<T extends PayActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws at bind time,
   * with the field or method named in the message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cvMoney, "field 'cvMoney'");
    target.cvMoney = finder.castView(view, R.id.cvMoney, "field 'cvMoney'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvSubtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tvSubtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.payInfoLayout, "field 'payInfoLayout'");
    target.payInfoLayout = finder.castView(view, R.id.payInfoLayout, "field 'payInfoLayout'");
    view = finder.findRequiredView(source, R.id.payLayout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.payLayout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.paymentView, "field 'paymentView'");
    target.paymentView = finder.castView(view, R.id.paymentView, "field 'paymentView'");
    // tvPrepaid and sbPay serve only as click sources, so no field receives them and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvPrepaid, "method 'prepaid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.prepaid();
      }
    });
    view = finder.findRequiredView(source, R.id.sbPay, "method 'pay'");
    // The debounced listener drops clicks that arrive before an earlier one has been handled; pay
    // then applies its own rapid-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pay();
      }
    });
  }

  /**
   * Unbinds the base fields first, then nulls the six stored views.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.cvMoney = null;
    target.tvMoney = null;
    target.tvSubtitle = null;
    target.payInfoLayout = null;
    target.payLayout = null;
    target.paymentView = null;
  }
}
