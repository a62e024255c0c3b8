/*
 * Binds the views of ChannelPayActivity's layout to its fields and wires three click handlers,
 * calling the base binder first so inherited fields are bound too. Each required lookup fails with
 * the quoted description if the id is absent, and castView converts the found view to the field's
 * declared type. Clicks on sbPay, tvPrepaid and tvPrepaidByk go through debounced listeners to
 * pay(), prepaid() and preBycard(). unbind reverses the field assignments after the base unbind
 * has run.
 */
package com.zallalio.ayb.view.activity.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.PayTypeTimeView;
import com.zallalio.ayb.widget.PaymentChannelView;
import com.zallalio.ayb.widget.SubmitButton;

public class ChannelPayActivity$$ViewBinder<T extends ChannelPayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pay_type_time, "field 'payTypeTimeView'");
    target.payTypeTimeView = finder.castView(view, R.id.pay_type_time, "field 'payTypeTimeView'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvSubtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tvSubtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.payInfoLayout, "field 'payInfoLayout'");
    target.payInfoLayout = finder.castView(view, R.id.payInfoLayout, "field 'payInfoLayout'");
    view = finder.findRequiredView(source, R.id.payLayout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.payLayout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.moneyLayout, "field 'moneyLayout'");
    target.moneyLayout = finder.castView(view, R.id.moneyLayout, "field 'moneyLayout'");
    view = finder.findRequiredView(source, R.id.paymentView, "field 'paymentView'");
    target.paymentView = finder.castView(view, R.id.paymentView, "field 'paymentView'");
    // sbPay is both a field and a click target, so the same view is cast into the field and then
    // given a listener; pay() adds its own rapid-click check on top of this debouncing.
    view = finder.findRequiredView(source, R.id.sbPay, "field 'sbPay' and method 'pay'");
    target.sbPay = finder.castView(view, R.id.sbPay, "field 'sbPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pay();
      }
    });
    view = finder.findRequiredView(source, R.id.txtPayTip, "field 'txtPayTip'");
    target.txtPayTip = finder.castView(view, R.id.txtPayTip, "field 'txtPayTip'");
    // tvPrepaid and tvPrepaidByk have no fields; they are looked up only to attach listeners, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvPrepaid, "method 'prepaid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.prepaid();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPrepaidByk, "method 'preBycard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preBycard();
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity stops referencing views after unbinding; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.payTypeTimeView = null;
    target.tvMoney = null;
    target.tvSubtitle = null;
    target.tvTips = null;
    target.payInfoLayout = null;
    target.payLayout = null;
    target.moneyLayout = null;
    target.paymentView = null;
    target.sbPay = null;
    target.txtPayTip = null;
  }
}
