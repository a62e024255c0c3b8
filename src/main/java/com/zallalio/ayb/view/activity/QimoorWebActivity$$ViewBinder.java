/*
 * Binds QimoorWebActivity's web container and progress bar by id after the base binder's fields,
 * and nulls both in unbind. Both lookups are required, so a layout missing either id fails at bind
 * time, and the failure names the field.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class QimoorWebActivity$$ViewBinder<T extends QimoorWebActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_web, "field 'webLayout'");
    target.webLayout = finder.castView(view, R.id.layout_web, "field 'webLayout'");
    view = finder.findRequiredView(source, R.id.pb, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webLayout = null;
    target.progressBar = null;
  }
}
