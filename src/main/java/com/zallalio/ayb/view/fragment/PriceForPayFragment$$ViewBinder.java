/*
 * Binds the price-breakdown fragment's views. bind looks up each of the eleven fields' views by
 * resource id in the given source and stores it, cast to the field's type, in the target. unbind
 * clears the same fields. The fragment reaches bind through ButterKnife.bind in onCreateView and
 * reaches unbind through ButterKnife.unbind in onDestroy.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class PriceForPayFragment$$ViewBinder<T extends PriceForPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id or a view of the wrong type makes the Finder throw,
   * with the quoted field description in its message. The layout must therefore contain all eleven
   * ids. The single view local is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStartPrice, "field 'tvStartPrice'");
    target.tvStartPrice = finder.castView(view, R.id.tvStartPrice, "field 'tvStartPrice'");
    view = finder.findRequiredView(source, R.id.llStart, "field 'llStart'");
    target.llStart = finder.castView(view, R.id.llStart, "field 'llStart'");
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.llTotalPrice, "field 'llTotalPrice'");
    target.llTotalPrice = finder.castView(view, R.id.llTotalPrice, "field 'llTotalPrice'");
    view = finder.findRequiredView(source, R.id.tvCouponPrice, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tvCouponPrice, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.llCoupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.tvPayDiscount, "field 'tvPayDiscount'");
    target.tvPayDiscount = finder.castView(view, R.id.tvPayDiscount, "field 'tvPayDiscount'");
    view = finder.findRequiredView(source, R.id.llPayDiscount, "field 'llPayDiscount'");
    target.llPayDiscount = finder.castView(view, R.id.llPayDiscount, "field 'llPayDiscount'");
    view = finder.findRequiredView(source, R.id.tvPayable, "field 'tvPayable'");
    target.tvPayable = finder.castView(view, R.id.tvPayable, "field 'tvPayable'");
    view = finder.findRequiredView(source, R.id.llPayable, "field 'llPayable'");
    target.llPayable = finder.castView(view, R.id.llPayable, "field 'llPayable'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no views after unbind. Any later access
   * to them, such as a price refresh through setPayMessage, would dereference null.
   */
  @Override public void unbind(T target) {
    target.tvStartPrice = null;
    target.llStart = null;
    target.tvTotalPrice = null;
    target.llTotalPrice = null;
    target.tvCouponPrice = null;
    target.llCoupon = null;
    target.tvPayDiscount = null;
    target.llPayDiscount = null;
    target.tvPayable = null;
    target.llPayable = null;
    target.content = null;

  }
}
