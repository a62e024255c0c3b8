/*
 * Binds SplashActivity's splash image into splashImageView, sends image taps to click() and
 * skip-text taps to skip(). The skip view is looked up only to attach its listener and is not
 * stored. The debouncing listeners filter out rapid repeat taps. unbind clears only
 * splashImageView, after the base binder's own unbind.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class SplashActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.SplashActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash_bg, "field 'splashImageView' and method 'click'");
    target.splashImageView = finder.castView(view, R.id.iv_splash_bg, "field 'splashImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_splash_skip, "method 'skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.splashImageView = null;
  }
}
