/*
 * Binds the popup's title and privilege image fields to views found in the source, and wires the
 * complete button to onViewClicked through a debouncing click listener.
 */
package com.zallalio.ayb.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class VIPSuccessPopupWindow$$ViewBinder<T extends VIPSuccessPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.ivVipPrivilege, "field 'ivVipPrivilege'");
    target.ivVipPrivilege = finder.castView(view, R.id.ivVipPrivilege, "field 'ivVipPrivilege'");
    view = finder.findRequiredView(source, R.id.btnComplete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.ivVipPrivilege = null;
  }
}
