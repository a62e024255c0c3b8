/*
 * Binds BYCardActivity's annotated fields and its submit click to views in the inflated layout.
 * bind runs the base binder first, then looks up each required view by id, casts it to the field's
 * type and stores it on the target. The submit view is both stored and given a click listener.
 * unbind clears the same fields after the base class clears its own.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class BYCardActivity$$ViewBinder<T extends BYCardActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The text passed with each lookup names the field or method, so a missing or wrongly typed view
   * fails with a message pointing at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_money, "field 'moneyLayout'");
    target.moneyLayout = finder.castView(view, R.id.layout_money, "field 'moneyLayout'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.lvConvert, "field 'lvConvert'");
    target.lvConvert = finder.castView(view, R.id.lvConvert, "field 'lvConvert'");
    view = finder.findRequiredView(source, R.id.dataLayout, "field 'dataLayout'");
    target.dataLayout = finder.castView(view, R.id.dataLayout, "field 'dataLayout'");
    view = finder.findRequiredView(source, R.id.nodataLayout, "field 'nodataLayout'");
    target.nodataLayout = finder.castView(view, R.id.nodataLayout, "field 'nodataLayout'");
    // No cast here, because logoBlocked is declared as a plain View.
    view = finder.findRequiredView(source, R.id.logoBlocked, "field 'logoBlocked'");
    target.logoBlocked = view;
    // The field txtBlockTime is bound to the id txtCardBlockTime, so this layout must carry that
    // id rather than txtBlockTime.
    view = finder.findRequiredView(source, R.id.txtCardBlockTime, "field 'txtBlockTime'");
    target.txtBlockTime = finder.castView(view, R.id.txtCardBlockTime, "field 'txtBlockTime'");
    view = finder.findRequiredView(source, R.id.layoutBlockTip, "field 'layoutBlockTip'");
    target.layoutBlockTip = finder.castView(view, R.id.layoutBlockTip, "field 'layoutBlockTip'");
    view = finder.findRequiredView(source, R.id.txtBlockTip, "field 'txtBlockTip'");
    target.txtBlockTip = finder.castView(view, R.id.txtBlockTip, "field 'txtBlockTip'");
    view = finder.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.submit, "field 'btnSubmit'");
    // The debouncing listener ignores clicks until the main thread runs the re-enable step it
    // posts after a click, so a quick double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_load_more, "field 'lvLoadMore'");
    target.lvLoadMore = finder.castView(view, R.id.lv_load_more, "field 'lvLoadMore'");
  }

  /**
   * Nulls every field bound above; the click listener stays on the submit view itself.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.moneyLayout = null;
    target.tvMoney = null;
    target.lvConvert = null;
    target.dataLayout = null;
    target.nodataLayout = null;
    target.logoBlocked = null;
    target.txtBlockTime = null;
    target.layoutBlockTip = null;
    target.txtBlockTip = null;
    target.btnSubmit = null;
    target.lvLoadMore = null;
  }
}
