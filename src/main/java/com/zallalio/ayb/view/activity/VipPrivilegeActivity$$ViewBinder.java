/*
 * Fills VipPrivilegeActivity's single bound view: after the parent binder runs, it looks up the
 * required frame layout and casts it into the target's field, and unbind clears that field after
 * the parent's unbind.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

// Generated code from Butter Knife. Do not modify!
public class VipPrivilegeActivity$$ViewBinder<T extends VipPrivilegeActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted description only names the field for the error Butter Knife raises when the view
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.fl_vip_privilege, "field 'flVipPrivilege'");
    target.flVipPrivilege = finder.castView(view, R.id.fl_vip_privilege, "field 'flVipPrivilege'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.flVipPrivilege = null;
  }
}
