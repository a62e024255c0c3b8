/*
 * Binds the fragment's order list and empty placeholder after the base fragment binder; the
 * placeholder is kept as a plain View, so it is not cast. unbind nulls both fields.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class IntentionOrderFragment$$ViewBinder<T extends IntentionOrderFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.intentionListView, "field 'orderListView'");
    target.orderListView = finder.castView(view, R.id.intentionListView, "field 'orderListView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.orderListView = null;
    target.emptyView = null;
  }
}
