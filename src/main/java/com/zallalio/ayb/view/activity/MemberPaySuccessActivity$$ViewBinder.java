/*
 * Wires the pay-success screen's views into the activity's fields and routes three of them to its
 * click handlers. It also clears those fields again on unbind. bind runs the base binder first,
 * then looks up each id in source and casts the view to the field's declared type.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MemberPaySuccessActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.MemberPaySuccessActivity>
    extends
      BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from source, and castView fails when the view's
    // class does not match the field type, so the layout must supply each id with a matching view.
    target.tipsPaySuccess = finder.castView(finder.findRequiredView(source, R.id.tipsPaySuccess, "field 'tipsPaySuccess'"), R.id.tipsPaySuccess, "field 'tipsPaySuccess'");
    target.tipsPrivilege = finder.castView(finder.findRequiredView(source, R.id.tipsPrivilege, "field 'tipsPrivilege'"), R.id.tipsPrivilege, "field 'tipsPrivilege'");
    target.tipsUpdate = finder.castView(finder.findRequiredView(source, R.id.tipsUpdate, "field 'tipsUpdate'"), R.id.tipsUpdate, "field 'tipsUpdate'");
    view = finder.findRequiredView(source, R.id.txtPrivilege, "field 'txtPrivilege' and method 'ontxtPrivilegeClick'");
    target.txtPrivilege = finder.castView(view, R.id.txtPrivilege, "field 'txtPrivilege'");
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicking, so a fast double tap reaches ontxtPrivilegeClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ontxtPrivilegeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txtPersonal, "field 'txtPersonal' and method 'onTxtPersonalClick'");
    target.txtPersonal = finder.castView(view, R.id.txtPersonal, "field 'txtPersonal'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTxtPersonalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMemberNotice, "field 'btnMemberNotice' and method 'onMemberNoticeClick'");
    target.btnMemberNotice = finder.castView(view, R.id.btnMemberNotice, "field 'btnMemberNotice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMemberNoticeClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Runs after the base unbind and drops the activity's references to the six views bound above.
    target.tipsPaySuccess = null;
    target.tipsPrivilege = null;
    target.tipsUpdate = null;
    target.txtPrivilege = null;
    target.txtPersonal = null;
    target.btnMemberNotice = null;
  }
}
