/*
 * Binds the six views of SignServeOrderActivity by id to its fields, casting each to the field's
 * declared type, after the base binder has bound its own. None of them gets a click listener.
 * unbind mirrors bind by nulling the same six fields.
 */
package com.zallalio.ayb.view.activity.order;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class SignServeOrderActivity$$ViewBinder<T extends SignServeOrderActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // Underscored ids such as order_head and sign_bill_list map to camel-case fields. The
        // description string carries the field name used if the lookup fails.
        target.orderHead = finder.castView(finder.findRequiredView(source, R.id.order_head, "field 'orderHead'"), R.id.order_head, "field 'orderHead'");
        target.signBillList = finder.castView(finder.findRequiredView(source, R.id.sign_bill_list, "field 'signBillList'"), R.id.sign_bill_list, "field 'signBillList'");
        target.loadMoreContainer = finder.castView(finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'"), R.id.loadMoreContainer, "field 'loadMoreContainer'");
        target.ptrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'"), R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
        // The empty-state views are required as well, so they must exist in the layout even when
        // there is data.
        target.rlNotData = finder.castView(finder.findRequiredView(source, R.id.rlNotData, "field 'rlNotData'"), R.id.rlNotData, "field 'rlNotData'");
        target.tvNodata = finder.castView(finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'"), R.id.tvNodata, "field 'tvNodata'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.orderHead = null;
        target.signBillList = null;
        target.loadMoreContainer = null;
        target.ptrFrameLayout = null;
        target.rlNotData = null;
        target.tvNodata = null;

    }
}
