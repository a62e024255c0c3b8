/*
 * Wires BaojieRemarkActivity to its layout: after the base binder has run, it stores the remark
 * EditText in the activity and sends clicks on the submit view to submit(), and unbind clears the
 * stored field.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class BaojieRemarkActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.baojie.BaojieRemarkActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.etRemark, "field 'etRemark'");
    // findRequiredView throws when the id is not in the layout, and puts this description string
    // in the error message.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etRemark = null;
  }
}
