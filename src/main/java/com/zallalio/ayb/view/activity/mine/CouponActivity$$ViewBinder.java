/*
 * Binds CouponActivity's views for Butter Knife and clears them again on unbind. bind calls the
 * parent binder first, then looks up each required view by id and casts it into the activity's
 * field. The banner image and the exchange button also get a debounced click listener. unbind
 * nulls the same six fields after the parent's unbind.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

// Generated code from Butter Knife. Do not modify!
public class CouponActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.mine.CouponActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The banner and the exchange button both call onViewClicked with the clicked view, so the
    // activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.imgBanner, "field 'imgBanner' and method 'onViewClicked'");
    target.imgBanner = finder.castView(view, R.id.imgBanner, "field 'imgBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabCouponStatus, "field 'tabCouponStatus'");
    target.tabCouponStatus = finder.castView(view, R.id.tabCouponStatus, "field 'tabCouponStatus'");
    view = finder.findRequiredView(source, R.id.vpCoupon, "field 'vpCoupon'");
    target.vpCoupon = finder.castView(view, R.id.vpCoupon, "field 'vpCoupon'");
    view = finder.findRequiredView(source, R.id.btnExchange, "field 'btnExchange' and method 'onViewClicked'");
    target.btnExchange = finder.castView(view, R.id.btnExchange, "field 'btnExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field types come from the activity's declarations, so castView fails at bind time if a
    // layout view has a different class.
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  /**
   * The parent's unbind runs first, then each field bind assigned is set back to null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgBanner = null;
    target.tabCouponStatus = null;
    target.vpCoupon = null;
    target.btnExchange = null;
    target.ptrFrameLayout = null;
    target.appBarLayout = null;
  }
}
