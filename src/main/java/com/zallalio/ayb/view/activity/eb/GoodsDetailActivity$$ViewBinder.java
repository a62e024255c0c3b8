/*
 * Connects the goods detail screen's layout to its activity's fields and click handler. bind first
 * lets the parent binder handle the base activity's views. It then looks up each required view by
 * resource id and casts it into the matching field. Every clickable view gets a debouncing
 * listener that forwards to the target's single onViewClicked(View). unbind, called after the
 * parent's unbind, nulls the same fields so the activity stops holding its views. Five views get
 * only a listener and no field.
 */
package com.zallalio.ayb.view.activity.eb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class GoodsDetailActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.eb.GoodsDetailActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  /**
   * super.bind runs before any lookup here, so views declared on the base activity are bound
   * before this screen's own fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description string when the layout has no view with
    // this id, and castView casts it to the declared field type.
    view = finder.findRequiredView(source, R.id.cbGoodsBanner, "field 'cbGoodsBanner'");
    target.cbGoodsBanner = finder.castView(view, R.id.cbGoodsBanner, "field 'cbGoodsBanner'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtSubTitle, "field 'txtSubTitle'");
    target.txtSubTitle = finder.castView(view, R.id.txtSubTitle, "field 'txtSubTitle'");
    view = finder.findRequiredView(source, R.id.tagGroup, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tagGroup, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.txtPrice, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.txtPrice, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.txtVipPrice, "field 'txtVipPrice'");
    target.txtVipPrice = finder.castView(view, R.id.txtVipPrice, "field 'txtVipPrice'");
    // The description names both the field and the method because this one view is stored in a
    // field and also wired for clicks.
    view = finder.findRequiredView(source, R.id.txtSpecSelect, "field 'txtSpecSelect' and method 'onViewClicked'");
    target.txtSpecSelect = finder.castView(view, R.id.txtSpecSelect, "field 'txtSpecSelect'");
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession. Every
    // listener here calls the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.srvDescImages, "field 'srvDescImages'");
    target.srvDescImages = finder.castView(view, R.id.srvDescImages, "field 'srvDescImages'");
    view = finder.findRequiredView(source, R.id.imgShoppingCart, "field 'imgShoppingCart' and method 'onViewClicked'");
    target.imgShoppingCart = finder.castView(view, R.id.imgShoppingCart, "field 'imgShoppingCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtAddShopping, "field 'txtAddShopping' and method 'onViewClicked'");
    target.txtAddShopping = finder.castView(view, R.id.txtAddShopping, "field 'txtAddShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtShopping, "field 'txtShopping' and method 'onViewClicked'");
    target.txtShopping = finder.castView(view, R.id.txtShopping, "field 'txtShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.svGoodsDetail, "field 'svGoodsDetail'");
    target.svGoodsDetail = finder.castView(view, R.id.svGoodsDetail, "field 'svGoodsDetail'");
    view = finder.findRequiredView(source, R.id.tvIndicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, R.id.tvIndicator, "field 'tvIndicator'");
    view = finder.findRequiredView(source, R.id.txtInvalidTag, "field 'txtInvalidTag'");
    target.txtInvalidTag = finder.castView(view, R.id.txtInvalidTag, "field 'txtInvalidTag'");
    // The description names the field vRight, which differs from the id v_activity_right, so
    // failure messages point at the Java field rather than the layout id.
    view = finder.findRequiredView(source, R.id.v_activity_right, "field 'vRight' and method 'onViewClicked'");
    target.vRight = finder.castView(view, R.id.v_activity_right, "field 'vRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llParentView, "field 'llParentView'");
    // llParentView and invalidGoodsLayout are declared as plain View, so the found view is
    // assigned directly without castView.
    target.llParentView = view;
    view = finder.findRequiredView(source, R.id.invalid_goods_layout, "field 'invalidGoodsLayout'");
    target.invalidGoodsLayout = view;
    // These five ids have no field; only their click listeners refer to them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgCustomerService, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_activity_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtAboutMember, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mall, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After the parent unbinds, every field assigned in bind is nulled; a new field added to bind
   * needs a matching line here. Listeners set on the views are not removed.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.cbGoodsBanner = null;
    target.txtTitle = null;
    target.txtSubTitle = null;
    target.tagGroup = null;
    target.txtPrice = null;
    target.txtVipPrice = null;
    target.txtSpecSelect = null;
    target.srvDescImages = null;
    target.imgShoppingCart = null;
    target.txtAddShopping = null;
    target.txtShopping = null;
    target.svGoodsDetail = null;
    target.tvIndicator = null;
    target.txtInvalidTag = null;
    target.vRight = null;
    target.llParentView = null;
    target.invalidGoodsLayout = null;
  }
}
