/*
 * Binds WebActivity's two views, the web container frame and the progress bar, after the parent
 * binder's views, and nulls both on unbind.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

// Generated code from Butter Knife. Do not modify!
public class WebActivity$$ViewBinder<T extends WebActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_web, "field 'webLayout'");
    target.webLayout = finder.castView(view, R.id.layout_web, "field 'webLayout'");
    // Both views are required, so a layout without R.id.pb fails here, even though WebActivity
    // null-checks progressBar later.
    view = finder.findRequiredView(source, R.id.pb, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webLayout = null;
    target.progressBar = null;
  }
}
