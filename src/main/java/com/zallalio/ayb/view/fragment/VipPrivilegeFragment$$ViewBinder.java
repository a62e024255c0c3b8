/*
 * Binds VipPrivilegeFragment's open-privilege text view after the parent binder runs. The view is
 * required, and it gets a debounced click that calls openPrivilegeClock; unbind nulls the field
 * after the parent's unbind.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class VipPrivilegeFragment$$ViewBinder<T extends com.zallalio.ayb.view.fragment.VipPrivilegeFragment > extends com.zallalio.ayb.view.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the field and the click handler, so the failure message names both.
    view = finder.findRequiredView(source, R.id.tv_open_privilege, "field 'tvOpenPrivilege' and method 'openPrivilegeClock'");
    target.tvOpenPrivilege = finder.castView(view, R.id.tv_open_privilege, "field 'tvOpenPrivilege'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPrivilegeClock();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvOpenPrivilege = null;
  }
}
