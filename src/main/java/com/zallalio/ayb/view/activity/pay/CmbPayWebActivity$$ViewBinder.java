/*
 * Binds CmbPayWebActivity's web container and progress bar to its fields after the base binder
 * runs, and nulls both fields again in unbind after the base unbind. A missing id fails the lookup
 * with the quoted description.
 */
package com.zallalio.ayb.view.activity.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class CmbPayWebActivity$$ViewBinder<T extends CmbPayWebActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_web, "field 'webLayout'");
    target.webLayout = finder.castView(view, R.id.layout_web, "field 'webLayout'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webLayout = null;
    target.pb = null;
  }
}
