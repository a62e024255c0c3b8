/*
 * Attaches click listeners to the three reload buttons in the shared base layout. Each listener
 * calls the matching protected reload method on the fragment. Every subclass binder calls this
 * bind first, so all BaseFragment subclasses get these buttons wired.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'reload'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reload();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_not_network_reload, "method 'notNetworkReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.notNetworkReload();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_out_time_reload, "method 'outTimeReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.outTimeReload();
      }
    });
  }

  /**
   * This binder assigns no fields, so unbind has nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
