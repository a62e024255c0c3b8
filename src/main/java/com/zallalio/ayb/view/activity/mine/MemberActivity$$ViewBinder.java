/*
 * Binds MemberActivity's views by resource id onto its fields, after the base activity's own
 * binding. Clicks on txtButton, txtProtocol and rlPayment all go to the one onViewClicked handler,
 * which tells them apart by view id. Every lookup is required, so bind can only succeed once the
 * layout holding all these ids is in place. unbind clears the same fields so the activity no
 * longer holds the view tree.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class MemberActivity$$ViewBinder<T extends MemberActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so the superclass's views exist before this class's own lookups
    // run; unbind keeps the same order.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws rather than returning null when the id is absent, and castView
    // throws when the view is not of the field's type, so a layout edit that drops or retypes one
    // of these views fails here at bind time.
    view = finder.findRequiredView(source, R.id.rivHeader, "field 'rivHeader'");
    target.rivHeader = finder.castView(view, R.id.rivHeader, "field 'rivHeader'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtButton, "field 'txtButton' and method 'onViewClicked'");
    target.txtButton = finder.castView(view, R.id.txtButton, "field 'txtButton'");
    // The listener passes the tapped view through so onViewClicked can switch on its id; the
    // debouncing listener drops a tap that arrives while an earlier one is still being handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtRemind, "field 'txtRemind'");
    target.txtRemind = finder.castView(view, R.id.txtRemind, "field 'txtRemind'");
    view = finder.findRequiredView(source, R.id.llPageInfo, "field 'llPageInfo'");
    target.llPageInfo = finder.castView(view, R.id.llPageInfo, "field 'llPageInfo'");
    view = finder.findRequiredView(source, R.id.txtPayment, "field 'txtPayment'");
    target.txtPayment = finder.castView(view, R.id.txtPayment, "field 'txtPayment'");
    view = finder.findRequiredView(source, R.id.txtProtocol, "field 'txtProtocol' and method 'onViewClicked'");
    target.txtProtocol = finder.castView(view, R.id.txtProtocol, "field 'txtProtocol'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtFavourable, "field 'txtFavourable'");
    target.txtFavourable = finder.castView(view, R.id.txtFavourable, "field 'txtFavourable'");
    view = finder.findRequiredView(source, R.id.rlPayment, "field 'rlPayment' and method 'onViewClicked'");
    target.rlPayment = finder.castView(view, R.id.rlPayment, "field 'rlPayment'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llImage, "field 'llImage'");
    target.llImage = finder.castView(view, R.id.llImage, "field 'llImage'");
    view = finder.findRequiredView(source, R.id.txtDiscountPrice, "field 'txtDiscountPrice'");
    target.txtDiscountPrice = finder.castView(view, R.id.txtDiscountPrice, "field 'txtDiscountPrice'");
    view = finder.findRequiredView(source, R.id.imgCrown, "field 'imgCrown'");
    target.imgCrown = finder.castView(view, R.id.imgCrown, "field 'imgCrown'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rlHead, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.llPage, "field 'llPage'");
    // llPage is declared as a plain View, so the found view is stored without a cast.
    target.llPage = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling every bound field lets the views be collected; any view access after unbind throws
    // NullPointerException.
    target.rivHeader = null;
    target.txtName = null;
    target.txtButton = null;
    target.txtRemind = null;
    target.llPageInfo = null;
    target.txtPayment = null;
    target.txtProtocol = null;
    target.txtFavourable = null;
    target.rlPayment = null;
    target.llImage = null;
    target.txtDiscountPrice = null;
    target.imgCrown = null;
    target.rlHead = null;
    target.llPage = null;
  }
}
