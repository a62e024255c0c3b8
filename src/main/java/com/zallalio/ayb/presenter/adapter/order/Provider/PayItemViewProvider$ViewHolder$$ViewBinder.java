/*
 * ButterKnife view binder for the payment group holder: bind finds the title, subtitle and nested
 * RecyclerView by id and casts each to its field type, and unbind nulls all three. A missing id
 * makes findRequiredView fail with the quoted description.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class PayItemViewProvider$ViewHolder$$ViewBinder<T extends PayItemViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
		target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
		view = finder.findRequiredView(source, R.id.txtSubTitle, "field 'txtSubTitle'");
		target.txtSubTitle = finder.castView(view, R.id.txtSubTitle, "field 'txtSubTitle'");
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
	}
	
	@Override public void unbind(T target) {
		target.txtTitle = null;
		target.txtSubTitle = null;
		target.recyclerView = null;
	}
}
