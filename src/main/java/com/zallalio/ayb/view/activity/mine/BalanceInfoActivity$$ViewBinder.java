/*
 * Binds BalanceInfoActivity's annotated fields and its submit click to views in the inflated
 * layout. bind calls the base binder, then looks up each required view by id and casts it to its
 * declared type. It wires the submit view to target.submit() through a debouncing listener. unbind
 * calls the base version and nulls the same nine fields.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class BalanceInfoActivity$$ViewBinder<T extends BalanceInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The description passed with each lookup names the field, so a missing id or wrong view type
   * fails with a message that points at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.layout_money, "field 'layoutMoney'");
    target.layoutMoney = finder.castView(view, R.id.layout_money, "field 'layoutMoney'");
    view = finder.findRequiredView(source, R.id.logoBlocked, "field 'logoBlocked'");
    // A cast is needed here because logoBlocked is a RelativeLayout in this activity.
    target.logoBlocked = finder.castView(view, R.id.logoBlocked, "field 'logoBlocked'");
    view = finder.findRequiredView(source, R.id.sub_balance_tabs, "field 'subBalanceTabs'");
    target.subBalanceTabs = finder.castView(view, R.id.sub_balance_tabs, "field 'subBalanceTabs'");
    view = finder.findRequiredView(source, R.id.txtBlockTime, "field 'txtBlockTime'");
    target.txtBlockTime = finder.castView(view, R.id.txtBlockTime, "field 'txtBlockTime'");
    view = finder.findRequiredView(source, R.id.txtBlockTip, "field 'txtBlockTip'");
    target.txtBlockTip = finder.castView(view, R.id.txtBlockTip, "field 'txtBlockTip'");
    view = finder.findRequiredView(source, R.id.layoutBlockTip, "field 'layoutBlockTip'");
    target.layoutBlockTip = finder.castView(view, R.id.layoutBlockTip, "field 'layoutBlockTip'");
    view = finder.findRequiredView(source, R.id.vp_balance, "field 'vpBalance'");
    target.vpBalance = finder.castView(view, R.id.vp_balance, "field 'vpBalance'");
    // The field and the click method share the name submit; the listener calls the method.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // Drops repeat clicks until the re-enable step posted after a click has run, so a double tap
    // calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Clears every field set in bind; no load-more container exists on this screen.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvMoney = null;
    target.layoutMoney = null;
    target.logoBlocked = null;
    target.subBalanceTabs = null;
    target.txtBlockTime = null;
    target.txtBlockTip = null;
    target.layoutBlockTip = null;
    target.vpBalance = null;
    target.submit = null;
  }
}
