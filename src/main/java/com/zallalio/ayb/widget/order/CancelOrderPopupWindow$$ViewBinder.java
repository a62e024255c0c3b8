/*
 * Connects a CancelOrderPopupWindow to the views of its inflated layout. bind looks up each view
 * by resource id through the finder, casts it to the type of the matching target field and stores
 * it there. It also routes clicks on five of the views to the target's single onViewClicked, which
 * tells them apart by view id. unbind is meant to follow bind; it drops the field references,
 * while the click listeners attached in bind stay on their views.
 */
package com.zallalio.ayb.widget.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class CancelOrderPopupWindow$$ViewBinder<T extends CancelOrderPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that every id is searched under. The lookups run in a fixed order, so a
   * failing lookup stops binding at that point and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // listed id must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.rbEB1, "field 'rbEB1'");
    target.rbEB1 = finder.castView(view, R.id.rbEB1, "field 'rbEB1'");
    view = finder.findRequiredView(source, R.id.rbEB2, "field 'rbEB2'");
    target.rbEB2 = finder.castView(view, R.id.rbEB2, "field 'rbEB2'");
    view = finder.findRequiredView(source, R.id.rbSvc1, "field 'rbSvc1'");
    target.rbSvc1 = finder.castView(view, R.id.rbSvc1, "field 'rbSvc1'");
    view = finder.findRequiredView(source, R.id.rbSvc2, "field 'rbSvc2'");
    target.rbSvc2 = finder.castView(view, R.id.rbSvc2, "field 'rbSvc2'");
    view = finder.findRequiredView(source, R.id.rbSvc3, "field 'rbSvc3'");
    target.rbSvc3 = finder.castView(view, R.id.rbSvc3, "field 'rbSvc3'");
    view = finder.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = finder.castView(view, R.id.txtCancel, "field 'txtCancel'");
    // These listeners share ButterKnife's debounce, which ignores further clicks on any such
    // listener until a message posted after the accepted click has run. The clicked view is passed
    // on unchanged, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txtConfirm, "field 'txtConfirm' and method 'onViewClicked'");
    target.txtConfirm = finder.castView(view, R.id.txtConfirm, "field 'txtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rgCancelReason, "field 'rgCancelReason'");
    target.rgCancelReason = finder.castView(view, R.id.rgCancelReason, "field 'rgCancelReason'");
    view = finder.findRequiredView(source, R.id.editReason, "field 'editReason'");
    target.editReason = finder.castView(view, R.id.editReason, "field 'editReason'");
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutLoading = finder.castView(view, R.id.layout_loading, "field 'layoutLoading'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view = finder.findRequiredView(source, R.id.txtGoHome, "field 'txtGoHome' and method 'onViewClicked'");
    target.txtGoHome = finder.castView(view, R.id.txtGoHome, "field 'txtGoHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_succeed, "field 'layoutSucceed'");
    target.layoutSucceed = finder.castView(view, R.id.layout_succeed, "field 'layoutSucceed'");
    view = finder.findRequiredView(source, R.id.txtCancelTip, "field 'txtCancelTip'");
    target.txtCancelTip = finder.castView(view, R.id.txtCancelTip, "field 'txtCancelTip'");
    view = finder.findRequiredView(source, R.id.txtReorder, "field 'txtReorder' and method 'onViewClicked'");
    target.txtReorder = finder.castView(view, R.id.txtReorder, "field 'txtReorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The error close button is looked up only to attach its click listener. The target keeps no
    // field for it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_error_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the sixteen view fields that bind assigned. Target methods that read those fields must
   * not run after this.
   */
  @Override public void unbind(T target) {
    target.rbEB1 = null;
    target.rbEB2 = null;
    target.rbSvc1 = null;
    target.rbSvc2 = null;
    target.rbSvc3 = null;
    target.txtCancel = null;
    target.txtConfirm = null;
    target.rgCancelReason = null;
    target.editReason = null;
    target.layoutMain = null;
    target.layoutLoading = null;
    target.layoutError = null;
    target.txtGoHome = null;
    target.layoutSucceed = null;
    target.txtCancelTip = null;
    target.txtReorder = null;
  }
}
