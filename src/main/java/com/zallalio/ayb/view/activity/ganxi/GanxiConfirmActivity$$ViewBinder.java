/*
 * Connects the order confirmation screen's widgets to its fields and click handlers. The bind
 * method calls the base binder first, then finds each required view by id, casts it into the
 * target's field, and attaches debouncing click listeners to the coupon row and the submit button.
 * The unbind method clears the same fields after the base class has cleared its own.
 */
package com.zallalio.ayb.view.activity.ganxi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.CellView;

public class GanxiConfirmActivity$$ViewBinder<T extends GanxiConfirmActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // These seven views only display values set by the activity, so each is bound as a field
    // without a listener.
    target.tvServiceType = finder.castView(finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'"), R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceHouse = finder.castView(finder.findRequiredView(source, R.id.tv_service_house, "field 'tvServiceHouse'"), R.id.tv_service_house, "field 'tvServiceHouse'");
    target.tvServiceDate = finder.castView(finder.findRequiredView(source, R.id.tv_service_date, "field 'tvServiceDate'"), R.id.tv_service_date, "field 'tvServiceDate'");
    target.tvGanxiType = finder.castView(finder.findRequiredView(source, R.id.tv_ganxi_type, "field 'tvGanxiType'"), R.id.tv_ganxi_type, "field 'tvGanxiType'");
    target.tvCancelTips = finder.castView(finder.findRequiredView(source, R.id.tvCancelTips, "field 'tvCancelTips'"), R.id.tvCancelTips, "field 'tvCancelTips'");
    target.tvPrepareMoney = finder.castView(finder.findRequiredView(source, R.id.tv_prepare_money, "field 'tvPrepareMoney'"), R.id.tv_prepare_money, "field 'tvPrepareMoney'");
    target.prepareLayout = finder.castView(finder.findRequiredView(source, R.id.prepareLayout, "field 'prepareLayout'"), R.id.prepareLayout, "field 'prepareLayout'");
    view = finder.findRequiredView(source, R.id.chooseCoupon, "field 'chooseCoupon' and method 'chooseCoupon'");
    target.chooseCoupon = finder.castView(view, R.id.chooseCoupon, "field 'chooseCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.chooseCoupon();
      }
    });
    // The submit view is wired to submit() but is not stored in any field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvServiceType = null;
    target.tvServiceHouse = null;
    target.tvServiceDate = null;
    target.tvGanxiType = null;
    target.tvCancelTips = null;
    target.tvPrepareMoney = null;
    target.prepareLayout = null;
    target.chooseCoupon = null;
  }
}
