/*
 * Attaches the order-history screen's pull-to-refresh frame, load-more container, list and empty
 * view to their layout ids after the base activity's views, and nulls the same four fields on
 * unbind. Each lookup is required, so a missing id fails at bind time.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;

public class OrderHistoryActivity$$ViewBinder<T extends OrderHistoryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.orderContainer, "field 'orderContainer'");
    target.orderContainer = finder.castView(view, R.id.orderContainer, "field 'orderContainer'");
    // The layout id is spelled orderLoadMoreContaner, unlike the field name, and that spelling is
    // what the layout must declare for this lookup to succeed.
    view = finder.findRequiredView(source, R.id.orderLoadMoreContaner, "field 'orderLoadMoreContainer'");
    target.orderLoadMoreContainer = finder.castView(view, R.id.orderLoadMoreContaner, "field 'orderLoadMoreContainer'");
    view = finder.findRequiredView(source, R.id.lvOrder, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lvOrder, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.orderContainer = null;
    target.orderLoadMoreContainer = null;
    target.lvOrder = null;
    target.emptyView = null;
  }
}
