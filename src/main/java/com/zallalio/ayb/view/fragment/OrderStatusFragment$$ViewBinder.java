/*
 * Binds OrderStatusFragment's views after the base binder: the top and bottom divider lines, the
 * status list and the hero container. unbind clears the same four fields.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class OrderStatusFragment$$ViewBinder<T extends com.zallalio.ayb.view.fragment.OrderStatusFragment>
    extends com.zallalio.ayb.view.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.topLine, "field 'topLine'");
    // The divider fields are plain View, so they are stored without a cast, unlike lvStatus and
    // heroLayout.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.lvStatus, "field 'lvStatus'");
    target.lvStatus = finder.castView(view, R.id.lvStatus, "field 'lvStatus'");
    view = finder.findRequiredView(source, R.id.heroLayout, "field 'heroLayout'");
    target.heroLayout = finder.castView(view, R.id.heroLayout, "field 'heroLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.topLine = null;
    target.bottomLine = null;
    target.lvStatus = null;
    target.heroLayout = null;
  }
}
