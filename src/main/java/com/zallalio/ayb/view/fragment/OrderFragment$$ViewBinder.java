/*
 * Binds OrderFragment's views after the base binder: the pull-to-refresh frame, the load-more
 * container, the list and the empty view. The intent layout is bound only for clicks, which go to
 * gotoIntentionActivity with the clicked view. Since no field holds that view, unbind clears just
 * the other four fields.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class OrderFragment$$ViewBinder<T extends com.zallalio.ayb.view.fragment.OrderFragment>
    extends com.zallalio.ayb.view.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.orderContainer, "field 'orderContainer'");
    target.orderContainer = finder.castView(view, R.id.orderContainer, "field 'orderContainer'");
    view = finder.findRequiredView(source, R.id.orderLoadMoreContaner, "field 'orderLoadMoreContainer'");
    target.orderLoadMoreContainer = finder.castView(view, R.id.orderLoadMoreContaner, "field 'orderLoadMoreContainer'");
    view = finder.findRequiredView(source, R.id.lvOrder, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lvOrder, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // The field type is plain View, so the found view is stored without a cast.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.intentLayout, "method 'gotoIntentionActivity'");
    // Debounced, so a rapid second tap does not open the intention screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoIntentionActivity(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.orderContainer = null;
    target.orderLoadMoreContainer = null;
    target.lvOrder = null;
    target.emptyView = null;
  }
}
