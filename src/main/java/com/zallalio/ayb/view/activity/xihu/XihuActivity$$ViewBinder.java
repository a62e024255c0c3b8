/*
 * Connects XihuActivity's fields to the views of its layout and wires two click handlers, after
 * the base binder has done its own binding. bind looks up each id in source, casts the view to the
 * field's type and stores it on the target. The house selector and the submit button also get
 * click listeners that call showHouseList and submit. unbind clears the same four fields after the
 * base unbind, so the activity drops its view references.
 */
package com.zallalio.ayb.view.activity.xihu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.HouseSelectView;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.zengzhi.PriceView;

public class XihuActivity$$ViewBinder<T extends XihuActivity> extends BaseActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The same found view is used for both the field and the listener, so the handler is attached
    // to the exact instance stored in the field.
    view = finder.findRequiredView(source, R.id.hsv, "field 'houseSelectView' and method 'showHouseList'");
    target.houseSelectView = finder.castView(view, R.id.hsv, "field 'houseSelectView'");
    // DebouncingOnClickListener filters out a rapid repeat tap, so a double tap does not open the
    // house list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHouseList();
      }
    });
    target.pricesLayout = finder.castView(finder.findRequiredView(source, R.id.layout_prices, "field 'pricesLayout'"), R.id.layout_prices, "field 'pricesLayout'");
    target.priceView = finder.castView(finder.findRequiredView(source, R.id.pv_xihu, "field 'priceView'"), R.id.pv_xihu, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.btn_xihu_submit, "field 'submitButton' and method 'submit'");
    target.submitButton = finder.castView(view, R.id.btn_xihu_submit, "field 'submitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  public void unbind(T target) {
    super.unbind(target);
    target.houseSelectView = null;
    target.pricesLayout = null;
    target.priceView = null;
    target.submitButton = null;
  }
}
