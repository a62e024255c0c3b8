/*
 * Wires CardActivity's layout views into its fields and click handlers for Butter Knife, and
 * clears those fields again on unbind. bind runs the parent binder first. It then looks up each
 * view that must exist by id, casts it to the field's type and stores it. Three views also get a
 * debounced click listener that calls a method on the activity. unbind calls the parent and nulls
 * the same ten fields that bind set, so the activity holds no views after unbinding.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

// Generated code from Butter Knife. Do not modify!
public class CardActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.mine.CardActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string goes into the error raised when the id is missing from the layout, so
    // a renamed id fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.etSNCode, "field 'etSNCode'");
    target.etSNCode = finder.castView(view, R.id.etSNCode, "field 'etSNCode'");
    view = finder.findRequiredView(source, R.id.etSecret, "field 'etSecret'");
    target.etSecret = finder.castView(view, R.id.etSecret, "field 'etSecret'");
    view = finder.findRequiredView(source, R.id.tvSNCode, "field 'tvSNCode'");
    target.tvSNCode = finder.castView(view, R.id.tvSNCode, "field 'tvSNCode'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    // One looked-up view serves both the field and the click listener, so the listener sits on
    // exactly the view stored in btnActivate.
    view = finder.findRequiredView(source, R.id.btnActivate, "field 'btnActivate' and method 'activate'");
    target.btnActivate = finder.castView(view, R.id.btnActivate, "field 'btnActivate'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap runs activate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.activate();
      }
    });
    view = finder.findRequiredView(source, R.id.activateLayout, "field 'activateLayout'");
    target.activateLayout = finder.castView(view, R.id.activateLayout, "field 'activateLayout'");
    view = finder.findRequiredView(source, R.id.succeedLayout, "field 'succeedLayout'");
    target.succeedLayout = finder.castView(view, R.id.succeedLayout, "field 'succeedLayout'");
    // As with the activate button, this view is stored as a field and also gets a listener, here
    // calling bottomBannerRoute.
    view = finder.findRequiredView(source, R.id.layout_banner_bottom, "field 'bannerBottomLayout' and method 'bottomBannerRoute'");
    target.bannerBottomLayout = finder.castView(view, R.id.layout_banner_bottom, "field 'bannerBottomLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bottomBannerRoute();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_banner_bottom, "field 'bannerBottomImageView'");
    target.bannerBottomImageView = finder.castView(view, R.id.iv_card_banner_bottom, "field 'bannerBottomImageView'");
    view = finder.findRequiredView(source, R.id.txtTopTip, "field 'txtTopTip'");
    target.txtTopTip = finder.castView(view, R.id.txtTopTip, "field 'txtTopTip'");
    // btnFinish gets only a click handler and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btnFinish, "method 'activateFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.activateFinish();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etSNCode = null;
    target.etSecret = null;
    target.tvSNCode = null;
    target.tvMoney = null;
    target.btnActivate = null;
    target.activateLayout = null;
    target.succeedLayout = null;
    target.bannerBottomLayout = null;
    target.bannerBottomImageView = null;
    target.txtTopTip = null;
  }
}
