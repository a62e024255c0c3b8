/*
 * ButterKnife view binder for the waybill card holder: bind looks up each of the nine views by id
 * in the inflated layout and casts it to the type of its holder field, and unbind nulls every
 * field. findRequiredView fails with the quoted field description when the layout lacks an id, so
 * the layout and the holder must stay in step.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class OrderWaybillViewProvider$ViewHolder$$ViewBinder<T extends OrderWaybillViewProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txtNo, "field 'txtNo'");
		target.txtNo = finder.castView(view, R.id.txtNo, "field 'txtNo'");
		view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
		target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
		view = finder.findRequiredView(source, R.id.txtWaybillID, "field 'txtWaybillID'");
		target.txtWaybillID = finder.castView(view, R.id.txtWaybillID, "field 'txtWaybillID'");
		view = finder.findRequiredView(source, R.id.gvGoodsPic, "field 'gvGoodsPic'");
		// castView returns the declared field type, here GridView for the goods pictures and
		// LinearLayout for llBill below; a view of any other class fails at this cast.
		target.gvGoodsPic = finder.castView(view, R.id.gvGoodsPic, "field 'gvGoodsPic'");
		view = finder.findRequiredView(source, R.id.txtTotal, "field 'txtTotal'");
		target.txtTotal = finder.castView(view, R.id.txtTotal, "field 'txtTotal'");
		view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
		target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
		view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
		target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
		view = finder.findRequiredView(source, R.id.txtCopy, "field 'txtCopy'");
		target.txtCopy = finder.castView(view, R.id.txtCopy, "field 'txtCopy'");
		view = finder.findRequiredView(source, R.id.llBill, "field 'llBill'");
		target.llBill = finder.castView(view, R.id.llBill, "field 'llBill'");
	}
	
	/**
	 * Clearing these references lets the views be released while the holder object itself lives
	 * on.
	 */
	@Override public void unbind(T target) {
		target.txtNo = null;
		target.txtStatus = null;
		target.txtWaybillID = null;
		target.gvGoodsPic = null;
		target.txtTotal = null;
		target.txtTime = null;
		target.btnConfirm = null;
		target.txtCopy = null;
		target.llBill = null;
	}
}
