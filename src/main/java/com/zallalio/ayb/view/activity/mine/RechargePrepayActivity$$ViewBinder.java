/*
 * Connects RechargePrepayActivity's views with ButterKnife. bind runs the parent binder, then
 * finds and casts the info view, the payment list, the referrer input, the protocol text and the
 * pay button. Only the pay button gets a debouncing listener, which calls submit. unbind clears
 * all five fields after the parent's unbind.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class RechargePrepayActivity$$ViewBinder<T extends RechargePrepayActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.v_recharge_info, "field 'infoView'");
        target.infoView = finder.castView(view, R.id.v_recharge_info, "field 'infoView'");
        // The list's item clicks are not set here; the activity registers itself as their listener
        // in initData.
        view = finder.findRequiredView(source, R.id.lv_recharge_payment, "field 'paymentListView'");
        target.paymentListView = finder.castView(view, R.id.lv_recharge_payment, "field 'paymentListView'");
        view = finder.findRequiredView(source, R.id.et_referrer, "field 'referrerEditText'");
        target.referrerEditText = finder.castView(view, R.id.et_referrer, "field 'referrerEditText'");
        view = finder.findRequiredView(source, R.id.tv_protocal, "field 'protocalTextView'");
        target.protocalTextView = finder.castView(view, R.id.tv_protocal, "field 'protocalTextView'");
        // This debounce and the activity's isRapidClick check both guard the same button.
        view = finder.findRequiredView(source, R.id.sb_recharge_pay, "field 'payButton' and method 'submit'");
        target.payButton = finder.castView(view, R.id.sb_recharge_pay, "field 'payButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.submit();
            }
        });
    }

    /**
     * Nulls all five fields that bind set.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.infoView = null;
        target.paymentListView = null;
        target.referrerEditText = null;
        target.protocalTextView = null;
        target.payButton = null;
    }
}
