/*
 * Fills the five view fields of BalanceRechargeListFragment from its layout, after the base binder
 * has attached the shared reload listeners. On unbind it sets those fields back to null. Each
 * lookup is a required one: the quoted field name appears in the error raised if the id is absent
 * or the view cannot be cast.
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

public class BalanceRechargeListFragment$$ViewBinder<T extends BalanceRechargeListFragment>
    extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This must come before the subclass lookups, so the frame's reload buttons are wired for
    // every subclass.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
    target.tvNodata = finder.<TextView>castView(view, R.id.tvNodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.nodataLayout, "field 'nodataLayout'");
    target.nodataLayout = finder.<RelativeLayout>castView(view, R.id.nodataLayout, "field 'nodataLayout'");
    view = finder.findRequiredView(source, R.id.lvBalanceRecharge, "field 'lvBalanceRecharge'");
    target.lvBalanceRecharge = finder.<MyListView>castView(view, R.id.lvBalanceRecharge, "field 'lvBalanceRecharge'");
    view = finder.findRequiredView(source, R.id.lv_load_more, "field 'lvLoadMore'");
    target.lvLoadMore = finder.<LoadMoreListViewContainer>castView(view, R.id.lv_load_more, "field 'lvLoadMore'");
    view = finder.findRequiredView(source, R.id.dataLayout, "field 'dataLayout'");
    target.dataLayout = finder.<LinearLayout>castView(view, R.id.dataLayout, "field 'dataLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These fields are cleared when BaseFragment.onDestroy unbinds, so callbacks that arrive after
    // destroy find null views.
    target.tvNodata = null;
    target.nodataLayout = null;
    target.lvBalanceRecharge = null;
    target.lvLoadMore = null;
    target.dataLayout = null;
  }
}
