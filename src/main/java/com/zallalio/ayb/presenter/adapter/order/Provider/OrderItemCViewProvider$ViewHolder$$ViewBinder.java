/*
 * ButterKnife view binder for the OrderItemCViewProvider holder: bind looks up the name and value
 * text views by id in the row and assigns them to the holder, and unbind clears both references so
 * the holder stops pointing at the views.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class OrderItemCViewProvider$ViewHolder$$ViewBinder<T extends OrderItemCViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
		target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
		view = finder.findRequiredView(source, R.id.txtValue, "field 'txtValue'");
		target.txtValue = finder.castView(view, R.id.txtValue, "field 'txtValue'");
	}
	
	@Override public void unbind(T target) {
		target.txtName = null;
		target.txtValue = null;
	}
}
