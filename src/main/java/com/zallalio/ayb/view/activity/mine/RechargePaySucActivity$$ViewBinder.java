/*
 * Connects RechargePaySucActivity's views with ButterKnife. bind runs the parent binder, then
 * finds and casts the recharge info view, the continue button and the balance text. The last two
 * also get debouncing click listeners that call continueRecharge and checkBalance. unbind clears
 * the three fields after the parent's unbind.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class RechargePaySucActivity$$ViewBinder<T extends RechargePaySucActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The info view is only stored, with no listener; findRequiredView fails if
        // v_recharge_info is missing.
        view = finder.findRequiredView(source, R.id.v_recharge_info, "field 'infoView'");
        target.infoView = finder.castView(view, R.id.v_recharge_info, "field 'infoView'");
        view = finder.findRequiredView(source, R.id.btn_recharge_continue, "field 'continueButton' and method 'continueRecharge'");
        target.continueButton = finder.castView(view, R.id.btn_recharge_continue, "field 'continueButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.continueRecharge();
            }
        });
        // The balance text is clickable too, and its listener is attached to the same view that
        // was cast into balanceTextView.
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'balanceTextView' and method 'checkBalance'");
        target.balanceTextView = finder.castView(view, R.id.tv_balance, "field 'balanceTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.checkBalance();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.infoView = null;
        target.continueButton = null;
        target.balanceTextView = null;
    }
}
