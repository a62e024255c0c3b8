/*
 * Binds the account screen: the phone and WeChat cells are stored on the activity, and those two
 * plus the unregister cell all send debounced clicks to one handler, onViewClicked, which gets the
 * clicked view to tell them apart. The base binder runs first, and any missing view fails binding.
 * Unregister is bound by its listener only, so unbind clears just the two cell fields.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class AccountActivity$$ViewBinder<T extends AccountActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cvPhone, "field 'cvPhone' and method 'onViewClicked'");
    target.cvPhone = finder.castView(view, R.id.cvPhone, "field 'cvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cvWeChat, "field 'cvWeChat' and method 'onViewClicked'");
    target.cvWeChat = finder.castView(view, R.id.cvWeChat, "field 'cvWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cvUnregister, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.cvPhone = null;
    target.cvWeChat = null;
  }
}
