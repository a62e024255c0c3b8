/*
 * Binds the DoubleModuleListView with id double_module_listView into
 * ServicesActivity.doubleListView after the base binder has bound the shared views, and nulls that
 * field after the base unbind so the activity stops holding the view.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.DoubleModuleListView;

public class ServicesActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.ServicesActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.double_module_listView, "field 'doubleListView'");
    target.doubleListView = finder.castView(view, R.id.double_module_listView, "field 'doubleListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.doubleListView = null;
  }
}
