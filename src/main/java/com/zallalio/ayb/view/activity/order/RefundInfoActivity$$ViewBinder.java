/*
 * Connects a RefundInfoActivity to its inflated layout. bind runs the BaseActivity binder first,
 * then looks up eleven views by resource id, casts each to its field's type and stores it on the
 * target. It also wires the cancel button to the target's cancel handler. unbind clears those same
 * eleven fields after the base binder has cleared its own.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class RefundInfoActivity$$ViewBinder<T extends RefundInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so binding throws, naming the field, when the layout lacks
   * that id. castView throws the same way when the view is not of the field's type. The
   * description strings only feed those messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.payInfoLayout, "field 'payInfoLayout'");
    target.payInfoLayout = finder.castView(view, R.id.payInfoLayout, "field 'payInfoLayout'");
    view = finder.findRequiredView(source, R.id.refundInfoLayout, "field 'refundInfoLayout'");
    target.refundInfoLayout = finder.castView(view, R.id.refundInfoLayout, "field 'refundInfoLayout'");
    // The cancel button's view is both stored and given a click listener, so its description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClicked'");
    target.cancelButton = finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
    // ButterKnife's debouncing listener drops a click that arrives before an earlier one has been
    // handled, then calls onCancelButtonClicked on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRefundTip, "field 'tvRefundTip'");
    target.tvRefundTip = finder.castView(view, R.id.tvRefundTip, "field 'tvRefundTip'");
    view = finder.findRequiredView(source, R.id.cvTotal, "field 'cvTotal'");
    target.cvTotal = finder.castView(view, R.id.cvTotal, "field 'cvTotal'");
    view = finder.findRequiredView(source, R.id.cvCoupon, "field 'cvCoupon'");
    target.cvCoupon = finder.castView(view, R.id.cvCoupon, "field 'cvCoupon'");
    view = finder.findRequiredView(source, R.id.cvPrepay, "field 'cvPrepay'");
    target.cvPrepay = finder.castView(view, R.id.cvPrepay, "field 'cvPrepay'");
    view = finder.findRequiredView(source, R.id.cvDiscount, "field 'cvDiscount'");
    target.cvDiscount = finder.castView(view, R.id.cvDiscount, "field 'cvDiscount'");
    view = finder.findRequiredView(source, R.id.cvFine, "field 'cvFine'");
    target.cvFine = finder.castView(view, R.id.cvFine, "field 'cvFine'");
    view = finder.findRequiredView(source, R.id.cvRefundCoupon, "field 'cvRefundCoupon'");
    target.cvRefundCoupon = finder.castView(view, R.id.cvRefundCoupon, "field 'cvRefundCoupon'");
    view = finder.findRequiredView(source, R.id.cvRefundAmount, "field 'cvRefundAmount'");
    target.cvRefundAmount = finder.castView(view, R.id.cvRefundAmount, "field 'cvRefundAmount'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity no longer holds the views once the layout
   * is released; the click listener stays on the view itself.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.payInfoLayout = null;
    target.refundInfoLayout = null;
    target.cancelButton = null;
    target.tvRefundTip = null;
    target.cvTotal = null;
    target.cvCoupon = null;
    target.cvPrepay = null;
    target.cvDiscount = null;
    target.cvFine = null;
    target.cvRefundCoupon = null;
    target.cvRefundAmount = null;
  }
}
