/*
 * Binds UserRemarkActivity's remark edit box to its editReamrk field after the base binder, and
 * clears that field on unbind. findRequiredView throws if the layout lacks editRemark.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class UserRemarkActivity$$ViewBinder<T extends UserRemarkActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editRemark, "field 'editReamrk'");
    target.editReamrk = finder.castView(view, R.id.editRemark, "field 'editReamrk'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.editReamrk = null;
  }
}
