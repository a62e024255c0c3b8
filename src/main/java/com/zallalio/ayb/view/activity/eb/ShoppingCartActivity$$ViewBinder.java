/*
 * Connects ShoppingCartActivity's view fields to the views in its layout and routes three button
 * clicks to activity methods, after the base class has bound its own fields. bind looks up each id
 * with findRequiredView, which fails with an error naming the quoted field or method when the
 * layout lacks that id, then casts the view to the field's type. unbind clears the same ten fields
 * so the activity no longer holds the views once it is released.
 */
package com.zallalio.ayb.view.activity.eb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The base class binds its fields first, and one local view variable is reused for every lookup
   * below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ptr_shop_cart, "field 'ptrShopCart'");
    target.ptrShopCart = finder.castView(view, R.id.ptr_shop_cart, "field 'ptrShopCart'");
    view = finder.findRequiredView(source, R.id.rv_shop_cart_list, "field 'rvShopCartList'");
    target.rvShopCartList = finder.castView(view, R.id.rv_shop_cart_list, "field 'rvShopCartList'");
    view = finder.findRequiredView(source, R.id.cb_all_select, "field 'cbAllSelect'");
    target.cbAllSelect = finder.castView(view, R.id.cb_all_select, "field 'cbAllSelect'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    // The description names both the field and the click method because this one view serves both,
    // and the listener below goes onto that same view object.
    view = finder.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onSettlementClick'");
    target.tvSettlement = finder.castView(view, R.id.tv_settlement, "field 'tvSettlement'");
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not call onSettlementClick twice; doClick only forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSettlementClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDeleteItem'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDeleteItem();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_on, "field 'btnGoOn' and method 'onGoOnShoppingClick'");
    target.btnGoOn = finder.castView(view, R.id.btn_go_on, "field 'btnGoOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onGoOnShoppingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_price, "field 'llBottomPrice'");
    target.llBottomPrice = finder.castView(view, R.id.ll_bottom_price, "field 'llBottomPrice'");
    view = finder.findRequiredView(source, R.id.ll_shop_cart_no_data, "field 'llShopCartNoData'");
    target.llShopCartNoData = finder.castView(view, R.id.ll_shop_cart_no_data, "field 'llShopCartNoData'");
    view = finder.findRequiredView(source, R.id.ll_shop_cart_content, "field 'llShopCartContent'");
    target.llShopCartContent = finder.castView(view, R.id.ll_shop_cart_content, "field 'llShopCartContent'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls every field that bind sets, so a field added to bind needs a matching line here.
    target.ptrShopCart = null;
    target.rvShopCartList = null;
    target.cbAllSelect = null;
    target.tvTotalPrice = null;
    target.tvSettlement = null;
    target.tvDelete = null;
    target.btnGoOn = null;
    target.llBottomPrice = null;
    target.llShopCartNoData = null;
    target.llShopCartContent = null;
  }
}
