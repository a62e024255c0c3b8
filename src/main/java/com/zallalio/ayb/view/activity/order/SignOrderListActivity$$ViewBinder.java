/*
 * Binds the list, load-more container, pull-to-refresh layout and book button of
 * SignOrderListActivity by id, casting each to its field's type. btnBook taps go through a
 * debouncing listener to the no-argument onViewClicked. unbind clears the four fields after the
 * base binder has run.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class SignOrderListActivity$$ViewBinder<T extends SignOrderListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // view is reused only for btnBook, which needs both a field and a listener.
        View view;
        target.lvSignOrder = finder.castView(finder.findRequiredView(source, R.id.lvSignOrder, "field 'lvSignOrder'"), R.id.lvSignOrder, "field 'lvSignOrder'");
        target.loadMoreContainer = finder.castView(finder.findRequiredView(source, R.id.loadMoreContainer, "field 'loadMoreContainer'"), R.id.loadMoreContainer, "field 'loadMoreContainer'");
        target.ptrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'"), R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.btnBook, "field 'btnBook' and method 'onViewClicked'");
        target.btnBook = finder.castView(view, R.id.btnBook, "field 'btnBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the field references are dropped; the btnBook listener stays attached.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.lvSignOrder = null;
        target.loadMoreContainer = null;
        target.ptrFrameLayout = null;
        target.btnBook = null;

    }
}
