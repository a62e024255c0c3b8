/*
 * ButterKnife view binder that finds the single text view of a SingleLineViewProvider holder by
 * id, casts it, and nulls it again on unbind.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class SingleLineViewProvider$ViewHolder$$ViewBinder<T extends SingleLineViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
		target.textView = finder.castView(view, R.id.textView, "field 'textView'");
	}
	
	@Override public void unbind(T target) {
		target.textView = null;
	}
}
