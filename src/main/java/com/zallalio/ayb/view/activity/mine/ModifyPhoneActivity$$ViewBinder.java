/*
 * Binds ModifyPhoneActivity's views by resource id after the base activity's own binding. Clicks
 * from txtNext, btnGetQRCode, txtNotReceive, btnSubmit and txtCall go to the one onViewClicked
 * handler, which dispatches on the view id. Every lookup is required, so the layout must contain
 * all of these ids with compatible view types. unbind later clears the same fields.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass bindings run first, and unbind follows the same order.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.txtTopItem, "field 'txtTopItem'");
    target.txtTopItem = finder.castView(view, R.id.txtTopItem, "field 'txtTopItem'");
    // A missing id makes findRequiredView throw, using the description that names both the field
    // and the click method, and a wrong view class makes castView throw, so layout mismatches
    // surface here rather than later.
    view = finder.findRequiredView(source, R.id.txtNext, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = finder.castView(view, R.id.txtNext, "field 'txtNext'");
    // The listener forwards the tapped view so onViewClicked can switch on its id; rapid repeat
    // taps are debounced and dropped.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutModifyAttention, "field 'layoutModifyAttention'");
    target.layoutModifyAttention = finder.castView(view, R.id.layoutModifyAttention, "field 'layoutModifyAttention'");
    // editPhoneNo and editQRCode get no listeners here; the activity attaches its own text watcher
    // to editQRCode in initData.
    view = finder.findRequiredView(source, R.id.editPhoneNo, "field 'editPhoneNo'");
    target.editPhoneNo = finder.castView(view, R.id.editPhoneNo, "field 'editPhoneNo'");
    view = finder.findRequiredView(source, R.id.btnGetQRCode, "field 'btnGetQRCode' and method 'onViewClicked'");
    target.btnGetQRCode = finder.castView(view, R.id.btnGetQRCode, "field 'btnGetQRCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editQRCode, "field 'editQRCode'");
    target.editQRCode = finder.castView(view, R.id.editQRCode, "field 'editQRCode'");
    view = finder.findRequiredView(source, R.id.txtNotReceive, "field 'txtNotReceive' and method 'onViewClicked'");
    target.txtNotReceive = finder.castView(view, R.id.txtNotReceive, "field 'txtNotReceive'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtPhoneLostTip, "field 'txtPhoneLostTip'");
    target.txtPhoneLostTip = finder.castView(view, R.id.txtPhoneLostTip, "field 'txtPhoneLostTip'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTipHead, "field 'llTipHead'");
    target.llTipHead = finder.castView(view, R.id.llTipHead, "field 'llTipHead'");
    view = finder.findRequiredView(source, R.id.txtTipContent, "field 'txtTipContent'");
    target.txtTipContent = finder.castView(view, R.id.txtTipContent, "field 'txtTipContent'");
    view = finder.findRequiredView(source, R.id.txtCall, "field 'txtCall' and method 'onViewClicked'");
    target.txtCall = finder.castView(view, R.id.txtCall, "field 'txtCall'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is R.id.layoutModify_phone while the field is layoutModifyPhone; this required lookup
    // throws unless the layout keeps that exact id.
    view = finder.findRequiredView(source, R.id.layoutModify_phone, "field 'layoutModifyPhone'");
    target.layoutModifyPhone = finder.castView(view, R.id.layoutModify_phone, "field 'layoutModifyPhone'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing all thirteen fields releases the views; using any of them after unbind throws
    // NullPointerException.
    target.txtTopItem = null;
    target.txtNext = null;
    target.layoutModifyAttention = null;
    target.editPhoneNo = null;
    target.btnGetQRCode = null;
    target.editQRCode = null;
    target.txtNotReceive = null;
    target.txtPhoneLostTip = null;
    target.btnSubmit = null;
    target.llTipHead = null;
    target.txtTipContent = null;
    target.txtCall = null;
    target.layoutModifyPhone = null;
  }
}
