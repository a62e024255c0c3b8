/*
 * Binds BalanceActivity's annotated fields and its submit click to views in the inflated layout.
 * bind runs the base binder first, then looks up each required view by id and casts it to its
 * field type. The submit view also gets a click listener that calls target.submit(). unbind runs
 * the base unbind and then nulls the same fields.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup carries a description of the field or method, so a missing id or wrong view type
   * fails with a message naming it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_money, "field 'moneyLayout'");
    target.moneyLayout = finder.castView(view, R.id.layout_money, "field 'moneyLayout'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.lvBalance, "field 'lvBalance'");
    target.lvBalance = finder.castView(view, R.id.lvBalance, "field 'lvBalance'");
    view = finder.findRequiredView(source, R.id.dataLayout, "field 'dataLayout'");
    target.dataLayout = finder.castView(view, R.id.dataLayout, "field 'dataLayout'");
    view = finder.findRequiredView(source, R.id.nodataLayout, "field 'nodataLayout'");
    target.nodataLayout = finder.castView(view, R.id.nodataLayout, "field 'nodataLayout'");
    // Stored without a cast, because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.logoBlocked, "field 'logoBlocked'");
    target.logoBlocked = view;
    view = finder.findRequiredView(source, R.id.layoutBlockTip, "field 'layoutBlockTip'");
    target.layoutBlockTip = finder.castView(view, R.id.layoutBlockTip, "field 'layoutBlockTip'");
    // This layout uses the id txtBlockTime; the BYCard binder reads the same field from
    // txtCardBlockTime instead.
    view = finder.findRequiredView(source, R.id.txtBlockTime, "field 'txtBlockTime'");
    target.txtBlockTime = finder.castView(view, R.id.txtBlockTime, "field 'txtBlockTime'");
    view = finder.findRequiredView(source, R.id.txtBlockTip, "field 'txtBlockTip'");
    target.txtBlockTip = finder.castView(view, R.id.txtBlockTip, "field 'txtBlockTip'");
    // One view serves as both the btnSubmit field and the submit() click target.
    view = finder.findRequiredView(source, R.id.submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.submit, "field 'btnSubmit'");
    // Ignores further clicks until the main thread runs the re-enable step posted after a click,
    // so rapid taps reach submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_load_more, "field 'lvLoadMore'");
    target.lvLoadMore = finder.castView(view, R.id.lv_load_more, "field 'lvLoadMore'");
  }

  /**
   * Nulls all eleven fields bound above; the listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.moneyLayout = null;
    target.tvMoney = null;
    target.lvBalance = null;
    target.dataLayout = null;
    target.nodataLayout = null;
    target.logoBlocked = null;
    target.layoutBlockTip = null;
    target.txtBlockTime = null;
    target.txtBlockTip = null;
    target.btnSubmit = null;
    target.lvLoadMore = null;
  }
}
