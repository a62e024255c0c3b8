/*
 * Binds the contract account screen's list, its load-more wrapper and its pull-to-refresh frame
 * into the activity's fields after the base views, and nulls those three fields again on unbind.
 * Each lookup is required, so a layout without one of these ids fails at bind time.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class ContractAccountActivity$$ViewBinder<T extends ContractAccountActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lvAccount, "field 'lvAccount'");
        target.lvAccount = finder.castView(view, R.id.lvAccount, "field 'lvAccount'");
        view = finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'");
        target.loadMoreContainer = finder.castView(view, R.id.loadMoreContainer, "field 'loadMoreContainer'");
        view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are cleared first, then this screen's three fields.
        super.unbind(target);

        target.lvAccount = null;
        target.loadMoreContainer = null;
        target.ptrFrameLayout = null;
    }
}
