/*
 * Binds the twelve view fields of ZengzhiConfirmActivity from its layout and wires five click
 * handlers. Each view is found as required by id and cast into its field. The coupon, comment,
 * recharge, photo and submit views each get a DebouncingOnClickListener that calls chooseCoupon,
 * chooseComment, chooseRecharge, uploadPhoto or onSubmitClick on the target. The other seven views
 * are display-only here. unbind hands off to the parent first, then nulls every field so the
 * activity no longer holds its views.
 */
package com.zallalio.ayb.view.activity.zengzhi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class ZengzhiConfirmActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.zengzhi.ZengzhiConfirmActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the base-class views before this class touches its own ids.
    super.bind(finder, target, source);

    View view;
    // A view that is only displayed is found and cast in one expression, without keeping it in
    // view.
    target.tvCancelTips = finder.castView(finder.findRequiredView(source, R.id.tvCancelTips, "field 'tvCancelTips'"), R.id.tvCancelTips, "field 'tvCancelTips'");
    target.houseView = finder.castView(finder.findRequiredView(source, R.id.house, "field 'houseView'"), R.id.house, "field 'houseView'");
    // A clickable view is held in view so that its listener can be attached after the cast into
    // the field.
    view = finder.findRequiredView(source, R.id.chooseCoupon, "field 'chooseCoupon' and method 'chooseCoupon'");
    target.chooseCoupon = finder.castView(view, R.id.chooseCoupon, "field 'chooseCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseCoupon();
        }
      });
    view = finder.findRequiredView(source, R.id.chooseComment, "field 'chooseComment' and method 'chooseComment'");
    target.chooseComment = finder.castView(view, R.id.chooseComment, "field 'chooseComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseComment();
        }
      });
    target.serveTime = finder.castView(finder.findRequiredView(source, R.id.serveTime, "field 'serveTime'"), R.id.serveTime, "field 'serveTime'");
    target.serveDetail = finder.castView(finder.findRequiredView(source, R.id.serveDetail, "field 'serveDetail'"), R.id.serveDetail, "field 'serveDetail'");
    view = finder.findRequiredView(source, R.id.chooseRecharge, "field 'chooseRecharge' and method 'chooseRecharge'");
    target.chooseRecharge = finder.castView(view, R.id.chooseRecharge, "field 'chooseRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseRecharge();
        }
      });
    target.serveDetailList = finder.castView(finder.findRequiredView(source, R.id.serveDetailList, "field 'serveDetailList'"), R.id.serveDetailList, "field 'serveDetailList'");
    target.priceForPay = finder.castView(finder.findRequiredView(source, R.id.priceForPay, "field 'priceForPay'"), R.id.priceForPay, "field 'priceForPay'");
    target.remindDetailView = finder.castView(finder.findRequiredView(source, R.id.remindDetailView, "field 'remindDetailView'"), R.id.remindDetailView, "field 'remindDetailView'");
    // The photo cell is bound to the field cvPhoto, but its click handler is uploadPhoto, so the
    // field name and method name differ.
    view = finder.findRequiredView(source, R.id.cvPhoto, "field 'cvPhoto' and method 'uploadPhoto'");
    target.cvPhoto = finder.castView(view, R.id.cvPhoto, "field 'cvPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.uploadPhoto();
        }
      });
    // This is the last binding, and it routes submit taps to onSubmitClick.
    view = finder.findRequiredView(source, R.id.submitOrder, "field 'submitOrder' and method 'onSubmitClick'");
    target.submitOrder = finder.castView(view, R.id.submitOrder, "field 'submitOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmitClick();
        }
      });
  }

  /**
   * All twelve fields set in bind are cleared here, in the same order.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCancelTips = null;
    target.houseView = null;
    target.chooseCoupon = null;
    target.chooseComment = null;
    target.serveTime = null;
    target.serveDetail = null;
    target.chooseRecharge = null;
    target.serveDetailList = null;
    target.priceForPay = null;
    target.remindDetailView = null;
    target.cvPhoto = null;
    target.submitOrder = null;
  }
}
