/*
 * Binds the order list fragment's four required views after the base binder has run: the
 * pull-to-refresh frame, the load-more container, the expandable list and the empty view. unbind
 * nulls the same four fields.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> extends BaseFragment$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The field names differ from the layout ids (orderContainer is ptrOrderList), and the
    // description string uses the field name.
    view = finder.findRequiredView(source, R.id.ptrOrderList, "field 'orderContainer'");
    target.orderContainer = finder.castView(view, R.id.ptrOrderList, "field 'orderContainer'");
    view = finder.findRequiredView(source, R.id.contanerOrderList, "field 'orderLoadMoreContainer'");
    target.orderLoadMoreContainer = finder.castView(view, R.id.contanerOrderList, "field 'orderLoadMoreContainer'");
    view = finder.findRequiredView(source, R.id.lvOrderList, "field 'lvOrderList'");
    target.lvOrderList = finder.castView(view, R.id.lvOrderList, "field 'lvOrderList'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // emptyView is declared as a plain View, so no cast is needed.
    target.emptyView = view;
  }

  public void unbind(T target) {
    super.unbind(target);

    // The base class clears its own fields before these four are cleared.
    target.orderContainer = null;
    target.orderLoadMoreContainer = null;
    target.lvOrderList = null;
    target.emptyView = null;
  }
}
