/*
 * Fills the five view fields of BalanceConsumeListFragment from its inflated layout and clears
 * them again on unbind. The base binder runs first to wire the shared reload buttons. Each view is
 * looked up by id and then cast to the field's type. The quoted field name is used in the error
 * raised when an id is missing or has the wrong view type.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class BalanceConsumeListFragment$$ViewBinder<T extends BalanceConsumeListFragment>
    extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds first so that the reload buttons in the shared frame get their click
    // listeners. Only after that are this subclass's own fields filled.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
    target.tvNodata = finder.<TextView>castView(view, R.id.tvNodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.nodataLayout, "field 'nodataLayout'");
    target.nodataLayout = finder.<RelativeLayout>castView(view, R.id.nodataLayout, "field 'nodataLayout'");
    view = finder.findRequiredView(source, R.id.lvBalanceConsume, "field 'lvBalanceConsume'");
    target.lvBalanceConsume = finder.<MyListView>castView(view, R.id.lvBalanceConsume, "field 'lvBalanceConsume'");
    view = finder.findRequiredView(source, R.id.lv_load_more, "field 'lvLoadMore'");
    target.lvLoadMore = finder.<LoadMoreListViewContainer>castView(view, R.id.lv_load_more, "field 'lvLoadMore'");
    view = finder.findRequiredView(source, R.id.dataLayout, "field 'dataLayout'");
    target.dataLayout = finder.<LinearLayout>castView(view, R.id.dataLayout, "field 'dataLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // BaseFragment.onDestroy triggers unbind, so from then on these fields are null and any late
    // presenter callback that touches them would fail.
    target.tvNodata = null;
    target.nodataLayout = null;
    target.lvBalanceConsume = null;
    target.lvLoadMore = null;
    target.dataLayout = null;
  }
}
