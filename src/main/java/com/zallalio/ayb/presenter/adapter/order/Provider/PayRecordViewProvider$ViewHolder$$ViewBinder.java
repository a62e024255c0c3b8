/*
 * ButterKnife view binder for a single payment record row: bind looks up the time, price, remark
 * and pay views by id and casts each to its field type, and unbind nulls all four. A layout
 * missing any of these ids makes findRequiredView fail with the quoted field description.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class PayRecordViewProvider$ViewHolder$$ViewBinder<T extends PayRecordViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
		target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
		view = finder.findRequiredView(source, R.id.txtPrice, "field 'txtPrice'");
		target.txtPrice = finder.castView(view, R.id.txtPrice, "field 'txtPrice'");
		view = finder.findRequiredView(source, R.id.txtRemark, "field 'txtRemark'");
		target.txtRemark = finder.castView(view, R.id.txtRemark, "field 'txtRemark'");
		view = finder.findRequiredView(source, R.id.txtPay, "field 'txtPay'");
		target.txtPay = finder.castView(view, R.id.txtPay, "field 'txtPay'");
	}
	
	@Override public void unbind(T target) {
		target.txtTime = null;
		target.txtPrice = null;
		target.txtRemark = null;
		target.txtPay = null;
	}
}
