/*
 * Binds the views of a SetNewPhoneActivity after its base class has bound its own. Each view is
 * looked up by resource id, cast to the field's type and stored on the activity. The get-code
 * button, the submit button and the two service links each get a debounced click listener, and all
 * four forward to the same onViewClicked method. unbind clears the same fields in the same order,
 * after the base class clears its own.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class SetNewPhoneActivity$$ViewBinder<T extends SetNewPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class views are bound first, so the subclass fields are set after them.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the layout has no view with this id, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.editPhoneNo, "field 'editPhoneNo'");
    target.editPhoneNo = finder.castView(view, R.id.editPhoneNo, "field 'editPhoneNo'");
    // This view is both stored in a field and given a click handler, so it is fetched once and
    // used for both steps.
    view = finder.findRequiredView(source, R.id.btnGetQRCode, "field 'btnGetQRCode' and method 'onViewClicked'");
    target.btnGetQRCode = finder.castView(view, R.id.btnGetQRCode, "field 'btnGetQRCode'");
    // A debouncing listener drops a click that comes right after another, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.editQRCode, "field 'editQRCode'");
    target.editQRCode = finder.castView(view, R.id.editQRCode, "field 'editQRCode'");
    view = finder.findRequiredView(source, R.id.txtNotReceive, "field 'txtNotReceive' and method 'onViewClicked'");
    target.txtNotReceive = finder.castView(view, R.id.txtNotReceive, "field 'txtNotReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached here: the phone-lost tip and the tip header are only stored as
    // fields.
    view = finder.findRequiredView(source, R.id.txtPhoneLostTip, "field 'txtPhoneLostTip'");
    target.txtPhoneLostTip = finder.castView(view, R.id.txtPhoneLostTip, "field 'txtPhoneLostTip'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llTipHead, "field 'llTipHead'");
    target.llTipHead = finder.castView(view, R.id.llTipHead, "field 'llTipHead'");
    view = finder.findRequiredView(source, R.id.txtTipContent, "field 'txtTipContent'");
    target.txtTipContent = finder.castView(view, R.id.txtTipContent, "field 'txtTipContent'");
    view = finder.findRequiredView(source, R.id.txtCall, "field 'txtCall' and method 'onViewClicked'");
    target.txtCall = finder.castView(view, R.id.txtCall, "field 'txtCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views, which still hold
   * the target through the anonymous classes.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.editPhoneNo = null;
    target.btnGetQRCode = null;
    target.editQRCode = null;
    target.txtNotReceive = null;
    target.txtPhoneLostTip = null;
    target.btnSubmit = null;
    target.llTipHead = null;
    target.txtTipContent = null;
    target.txtCall = null;
  }
}
