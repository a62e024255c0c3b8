/*
 * Binds the intention order list screen's list, load-more wrapper, refresh frame, empty view and
 * its no-data label into the activity's fields after the base views, then nulls all five on
 * unbind. Every lookup is required.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class IntentionOrderListActivity$$ViewBinder<T extends IntentionOrderListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lvOrder, "field 'lvOrder'");
        target.lvOrder = finder.castView(view, R.id.lvOrder, "field 'lvOrder'");
        // The layout id is spelled orderLoadMoreContaner while the field is
        // orderLoadMoreContainer; the description uses the field name.
        view = finder.findRequiredView(source, R.id.orderLoadMoreContaner, "field 'orderLoadMoreContainer'");
        target.orderLoadMoreContainer = finder.castView(view, R.id.orderLoadMoreContaner, "field 'orderLoadMoreContainer'");
        view = finder.findRequiredView(source, R.id.orderContainer, "field 'orderContainer'");
        target.orderContainer = finder.castView(view, R.id.orderContainer, "field 'orderContainer'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        // emptyView is declared as a plain View, so the found view is assigned without a cast.
        target.emptyView = view;
        view = finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'");
        target.tvNodata = finder.castView(view, R.id.tvNodata, "field 'tvNodata'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are cleared first, then this screen's five fields.
        super.unbind(target);

        target.lvOrder = null;
        target.orderLoadMoreContainer = null;
        target.orderContainer = null;
        target.emptyView = null;
        target.tvNodata = null;
    }
}
