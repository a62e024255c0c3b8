/*
 * Wires the four view fields of a CouponListFragment to views in its layout after the base binder
 * runs, and nulls the same four on unbind. Each lookup is required, so a layout missing one of
 * these ids fails at bind time with the quoted field name. Each cast must also match the field's
 * declared type.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.NestedListView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class CouponListFragment$$ViewBinder<T extends CouponListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lvCoupon, "field 'lvCoupon'");
    target.lvCoupon = finder.castView(view, R.id.lvCoupon, "field 'lvCoupon'");
    view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
    view = finder.findRequiredView(source, R.id.txtBlockTip, "field 'txtBlockTip'");
    target.txtBlockTip = finder.castView(view, R.id.txtBlockTip, "field 'txtBlockTip'");
    view = finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tvNodata, "field 'tvNodata'");
  }

  @Override
  public void unbind(T target) {
    // The base unbind runs first, then the fields this binder set are cleared.
    super.unbind(target);

    target.lvCoupon = null;
    target.loadMoreContainer = null;
    target.txtBlockTip = null;
    target.tvNodata = null;
  }
}
