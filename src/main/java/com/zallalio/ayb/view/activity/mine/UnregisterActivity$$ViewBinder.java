/*
 * Binds the two-page account-cancellation layout onto an UnregisterActivity, after the base class
 * binds its own views. Each view is fetched by id, cast and stored in a field. The next link, the
 * no-SMS link, the submit button and the call link all get debounced listeners that forward to the
 * single onViewClicked method, which tells them apart by view id. The two page containers, the
 * code field, the top text and the tip views are only stored. unbind clears all ten fields after
 * the base class has cleared its own.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class UnregisterActivity$$ViewBinder<T extends UnregisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base-class bindings run first, so this subclass only adds its own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the inflated layout has no such id, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.txtTopItem, "field 'txtTopItem'");
    target.txtTopItem = finder.castView(view, R.id.txtTopItem, "field 'txtTopItem'");
    view = finder.findRequiredView(source, R.id.txtNext, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = finder.castView(view, R.id.txtNext, "field 'txtNext'");
    // Debounced, so repeated quick taps on the next link call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutPage1, "field 'layoutPage1'");
    target.layoutPage1 = finder.castView(view, R.id.layoutPage1, "field 'layoutPage1'");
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
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The submit button shares onViewClicked with the other three clickable views.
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
    // The second page container is bound last and, like the first, gets no listener.
    view = finder.findRequiredView(source, R.id.layoutPage2, "field 'layoutPage2'");
    target.layoutPage2 = finder.castView(view, R.id.layoutPage2, "field 'layoutPage2'");
  }

  /**
   * Clears the views in the order they were bound; the listeners on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.txtTopItem = null;
    target.txtNext = null;
    target.layoutPage1 = null;
    target.editQRCode = null;
    target.txtNotReceive = null;
    target.btnSubmit = null;
    target.llTipHead = null;
    target.txtTipContent = null;
    target.txtCall = null;
    target.layoutPage2 = null;
  }
}
