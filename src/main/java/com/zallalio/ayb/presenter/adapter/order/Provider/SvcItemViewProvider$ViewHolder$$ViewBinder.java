/*
 * Copies the two text views of an inflated order row into a SvcItemViewProvider.ViewHolder, and
 * clears them again on unbind.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class SvcItemViewProvider$ViewHolder$$ViewBinder<T extends SvcItemViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout has no txtName, so a renamed
        // id shows up when the row is bound.
        view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txtValue, "field 'txtValue'");
        target.txtValue = finder.castView(view, R.id.txtValue, "field 'txtValue'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the holder's references to the views once it is unbound.
        target.txtName = null;
        target.txtValue = null;
    }
}
