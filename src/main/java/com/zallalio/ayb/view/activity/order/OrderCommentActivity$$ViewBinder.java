/*
 * Connects OrderCommentActivity to its layout. bind looks up each required view in source by id,
 * casts it into the matching field on target, and attaches click handlers that forward to the
 * activity's methods; unbind clears those fields again. Both methods first run the BaseActivity
 * binder, so the parent's views are handled before these. The three grade buttons share one
 * handler, choose, while submit and txtCopy get a listener but no field. bind must run before the
 * activity touches any of these fields, and after unbind they are null again.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted text names the field
   * or method in that error. Every listener here is a DebouncingOnClickListener, so repeated taps
   * in quick succession are dropped rather than all delivered.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The same view object is both stored in the field and given the listener, so choose receives
    // the button itself and can mark that button selected.
    view = finder.findRequiredView(source, R.id.btnGood, "field 'btnGood' and method 'choose'");
    target.btnGood = finder.castView(view, R.id.btnGood, "field 'btnGood'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.choose(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btnGeneral, "field 'btnGeneral' and method 'choose'");
    target.btnGeneral = finder.castView(view, R.id.btnGeneral, "field 'btnGeneral'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.choose(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btnBad, "field 'btnBad' and method 'choose'");
    target.btnBad = finder.castView(view, R.id.btnBad, "field 'btnBad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.choose(v);
        }
      });
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.wg_upload_selected_view, "field 'wgUploadSelectedView'");
    target.wgUploadSelectedView = finder.castView(view, R.id.wg_upload_selected_view, "field 'wgUploadSelectedView'");
    view = finder.findRequiredView(source, R.id.cvOrderType, "field 'cvOrderType' and method 'cvOrderTypeClick'");
    target.cvOrderType = finder.castView(view, R.id.cvOrderType, "field 'cvOrderType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.cvOrderTypeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txtPhone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.txtOrderCode, "field 'txtOrderCode'");
    target.txtOrderCode = finder.castView(view, R.id.txtOrderCode, "field 'txtOrderCode'");
    view = finder.findRequiredView(source, R.id.txtOrderTime, "field 'txtOrderTime'");
    target.txtOrderTime = finder.castView(view, R.id.txtOrderTime, "field 'txtOrderTime'");
    view = finder.findRequiredView(source, R.id.txtServiceTime, "field 'txtServiceTime'");
    target.txtServiceTime = finder.castView(view, R.id.txtServiceTime, "field 'txtServiceTime'");
    view = finder.findRequiredView(source, R.id.txtServiceHero, "field 'txtServiceHero'");
    target.txtServiceHero = finder.castView(view, R.id.txtServiceHero, "field 'txtServiceHero'");
    // There is no field for the submit button; it is looked up only so its click can reach
    // submit(View).
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.submit(v);
        }
      });
    view = finder.findRequiredView(source, R.id.txtCopy, "method 'copy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.copy();
        }
      });
  }

  /**
   * Only fields are cleared here. The click listeners set in bind stay on the views, and submit
   * and txtCopy have no field to clear.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnGood = null;
    target.btnGeneral = null;
    target.btnBad = null;
    target.etContent = null;
    target.wgUploadSelectedView = null;
    target.cvOrderType = null;
    target.txtName = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.txtOrderCode = null;
    target.txtOrderTime = null;
    target.txtServiceTime = null;
    target.txtServiceHero = null;
  }
}
