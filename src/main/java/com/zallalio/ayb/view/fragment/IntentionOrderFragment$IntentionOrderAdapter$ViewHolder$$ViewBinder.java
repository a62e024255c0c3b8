/*
 * Fills the eight view fields of an intention order row from the row's inflated view. It
 * implements the binder interface directly, so there is no base binder call. Each field is looked
 * up by id as a required view and cast to its declared type, and the string names the field if the
 * lookup or cast fails. unbind sets the same eight fields back to null, so a field added to bind
 * also needs clearing there.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class IntentionOrderFragment$IntentionOrderAdapter$ViewHolder$$ViewBinder<T extends IntentionOrderFragment.IntentionOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tvLine, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tvLine, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.tvScode, "field 'tvScode'");
    target.tvScode = finder.castView(view, R.id.tvScode, "field 'tvScode'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.cvLocation, "field 'cvLocation'");
    target.cvLocation = finder.castView(view, R.id.cvLocation, "field 'cvLocation'");
    view = finder.findRequiredView(source, R.id.cvTime, "field 'cvTime'");
    target.cvTime = finder.castView(view, R.id.cvTime, "field 'cvTime'");
    view = finder.findRequiredView(source, R.id.rightButton, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.rightButton, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.rightSecondButton, "field 'rightSecondButton'");
    target.rightSecondButton = finder.castView(view, R.id.rightSecondButton, "field 'rightSecondButton'");
    view = finder.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout'");
    target.buttonLayout = finder.castView(view, R.id.buttonLayout, "field 'buttonLayout'");
  }

  @Override public void unbind(T target) {
    target.tvLine = null;
    target.tvScode = null;
    target.tvStatus = null;
    target.cvLocation = null;
    target.cvTime = null;
    target.rightButton = null;
    target.rightSecondButton = null;
    target.buttonLayout = null;
  }
}
