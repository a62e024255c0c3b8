/*
 * Binds the remark input and OK button of EBRemarkActivity by id after the parent binding.
 * Debounced taps on OK go to onClick, and unbind nulls both fields again. A missing view, or one
 * of the wrong type, makes bind throw with the quoted field name.
 */
package com.zallalio.ayb.view.activity.eb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class EBRemarkActivity$$ViewBinder<T extends EBRemarkActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.etRemark = finder.castView(finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'"), R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    
    target.etRemark = null;
    target.btnOk = null;
  }
}
