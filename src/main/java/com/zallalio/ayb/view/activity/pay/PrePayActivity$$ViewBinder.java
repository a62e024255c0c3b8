/*
 * Connects the prepay screen's layout to PrePayActivity. bind looks up ten views by id, casts each
 * to its field's type and stores it on the activity. It also attaches click handlers: sbPay calls
 * pay() and tvPrepaid calls prepaid(). unbind clears the same ten fields after the base class's
 * own unbind. Both methods run the superclass step first, so the views shared from BaseActivity
 * are handled before this screen's.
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
import com.zallalio.ayb.widget.PayTypeView;
import com.zallalio.ayb.widget.PaymentView;
import com.zallalio.ayb.widget.SubmitButton;

public class PrePayActivity$$ViewBinder<T extends PrePayActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the views that BaseActivity declares are bound before any
        // of this screen's fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, and castView fails when the view is not of the field's type. So a layout lacking
        // any of these ids stops binding at that line.
        target.payTypeView = finder.castView((View) finder.findRequiredView(source, R.id.pay_type_view, "field 'payTypeView'"), R.id.pay_type_view, "field 'payTypeView'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
        target.tvSubtitle = finder.castView((View) finder.findRequiredView(source, R.id.tvSubtitle, "field 'tvSubtitle'"), R.id.tvSubtitle, "field 'tvSubtitle'");
        target.tvTips = finder.castView((View) finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'"), R.id.tvTips, "field 'tvTips'");
        target.payInfoLayout = finder.castView((View) finder.findRequiredView(source, R.id.payInfoLayout, "field 'payInfoLayout'"), R.id.payInfoLayout, "field 'payInfoLayout'");
        target.payLayout = finder.castView((View) finder.findRequiredView(source, R.id.payLayout, "field 'payLayout'"), R.id.payLayout, "field 'payLayout'");
        target.moneyLayout = finder.castView((View) finder.findRequiredView(source, R.id.moneyLayout, "field 'moneyLayout'"), R.id.moneyLayout, "field 'moneyLayout'");
        target.paymentView = finder.castView((View) finder.findRequiredView(source, R.id.paymentView, "field 'paymentView'"), R.id.paymentView, "field 'paymentView'");
        // The sbPay view is looked up once and reused for both the field and the click listener,
        // so its description names the field and the method.
        view = (View) finder.findRequiredView(source, R.id.sbPay, "field 'sbPay' and method 'pay'");
        target.sbPay = finder.castView(view, R.id.sbPay, "field 'sbPay'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. pay() adds its own isRapidClick check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.pay();
            }
        });
        // tvPrepaid gets a click handler but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tvPrepaid, "method 'prepaid'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.prepaid();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the field references are nulled here. The click listeners stay attached to their
        // views.
        target.payTypeView = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.tvSubtitle = null;
        target.tvTips = null;
        target.payInfoLayout = null;
        target.payLayout = null;
        target.moneyLayout = null;
        target.paymentView = null;
        target.sbPay = null;
    }
}
