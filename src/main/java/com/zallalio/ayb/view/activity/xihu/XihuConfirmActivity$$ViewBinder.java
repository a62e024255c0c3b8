/*
 * Connects XihuConfirmActivity's fields to the views of its confirm layout and hooks four tappable
 * views to handler methods, after the base binder's own binding. Each id is looked up in source
 * and, where the field is a typed widget, cast to that type. The two pay-type views, the coupon
 * row and the remark row share one local variable: each is found once, stored in its field, then
 * given a debouncing listener that calls onPayTypeView1Clicked, onPayTypeView2Clicked,
 * chooseCoupon or onClick. unbind nulls all twelve fields after the base unbind.
 */
package com.zallalio.ayb.view.activity.xihu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.OrderPriceConfirmLayout;
import com.zallalio.ayb.widget.PayTypeView;

public class XihuConfirmActivity$$ViewBinder<T extends XihuConfirmActivity> extends BaseActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails the whole bind when an id is missing from the layout, so every id
    // used here must exist in the confirm layout; the description string names the field, and the
    // method where there is one, for that error.
    target.tvServiceType = finder.castView(finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'"), R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceDetail = finder.castView(finder.findRequiredView(source, R.id.tv_service_detail, "field 'tvServiceDetail'"), R.id.tv_service_detail, "field 'tvServiceDetail'");
    target.tips = finder.castView(finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
    // The separator lines are stored as plain Views, so they need no cast.
    target.payTypeView1Line = finder.findRequiredView(source, R.id.pay_type_view1_line, "field 'payTypeView1Line'");
    view = finder.findRequiredView(source, R.id.pay_type_view1, "field 'payTypeView1' and method 'onPayTypeView1Clicked'");
    target.payTypeView1 = finder.castView(view, R.id.pay_type_view1, "field 'payTypeView1'");
    // Debouncing drops a quick second tap, so the handler is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayTypeView1Clicked();
      }
    });
    target.payTypeView2Line = finder.findRequiredView(source, R.id.pay_type_view2_line, "field 'payTypeView2Line'");
    view = finder.findRequiredView(source, R.id.pay_type_view2, "field 'payTypeView2' and method 'onPayTypeView2Clicked'");
    target.payTypeView2 = finder.castView(view, R.id.pay_type_view2, "field 'payTypeView2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayTypeView2Clicked();
      }
    });
    target.orderDetail = finder.castView(finder.findRequiredView(source, R.id.orderDetail, "field 'orderDetail'"), R.id.orderDetail, "field 'orderDetail'");
    target.picot = finder.castView(finder.findRequiredView(source, R.id.picot, "field 'picot'"), R.id.picot, "field 'picot'");
    // Field and handler method share the name chooseCoupon; the description covers both.
    view = finder.findRequiredView(source, R.id.chooseCoupon, "field 'chooseCoupon' and method 'chooseCoupon'");
    target.chooseCoupon = finder.castView(view, R.id.chooseCoupon, "field 'chooseCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCoupon();
      }
    });
    // The remark row's handler is the activity's generic onClick method.
    view = finder.findRequiredView(source, R.id.add_remark, "field 'addRemark' and method 'onClick'");
    target.addRemark = finder.castView(view, R.id.add_remark, "field 'addRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The price bar is only stored here; its submit listener is set later by the activity through
    // setSubmitListener.
    target.submitLayout = finder.castView(finder.findRequiredView(source, R.id.layout_submit, "field 'submitLayout'"), R.id.layout_submit, "field 'submitLayout'");
  }

  public void unbind(T target) {
    super.unbind(target);
    target.tvServiceType = null;
    target.tvServiceDetail = null;
    target.tips = null;
    target.payTypeView1Line = null;
    target.payTypeView1 = null;
    target.payTypeView2Line = null;
    target.payTypeView2 = null;
    target.orderDetail = null;
    target.picot = null;
    target.chooseCoupon = null;
    target.addRemark = null;
    target.submitLayout = null;
  }
}
