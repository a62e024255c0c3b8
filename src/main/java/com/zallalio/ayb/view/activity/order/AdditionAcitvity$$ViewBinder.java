/*
 * Binds the pay-addition screen: after the base binder, it stores the amount and description
 * fields, the tip text and the submit button in AdditionAcitvity, and sends button clicks to
 * submit(). unbind nulls all four fields again.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class AdditionAcitvity$$ViewBinder<T extends com.zallalio.ayb.view.activity.order.AdditionAcitvity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editAmount, "field 'editAmount'");
    // findRequiredView throws if the id is not in the layout, quoting this description in the
    // error.
    target.editAmount = finder.castView(view, R.id.editAmount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.editDescription, "field 'editDescription'");
    target.editDescription = finder.castView(view, R.id.editDescription, "field 'editDescription'");
    view = finder.findRequiredView(source, R.id.txtTip, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.txtTip, "field 'txtTip'");
    // btnSubmit is both stored as a field and wired to the submit() method.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap sends at most one submitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    // The base class clears its own views before this binder nulls the four fields it set.
    super.unbind(target);

    target.editAmount = null;
    target.editDescription = null;
    target.txtTip = null;
    target.btnSubmit = null;
  }
}
