/*
 * Binds GuideNewActivity's pager, next label and background frame to its fields after the base
 * binder, and gives the next label a debounced click that calls showNextActivity(). unbind nulls
 * all three fields after the base unbind, and each lookup fails with its quoted description when
 * the id is missing.
 */
package com.zallalio.ayb.view.activity.welcome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.MyViewPager;

public class GuideNewActivity$$ViewBinder<T extends GuideNewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vp_guide_new, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_guide_new, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_next_new, "field 'tvNextNew' and method 'showNextActivity'");
    target.tvNextNew = finder.castView(view, R.id.tv_next_new, "field 'tvNextNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showNextActivity();
      }
    });
    // fl is the frame that updateBackground recolours as the pages scroll.
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
    target.tvNextNew = null;
    target.fl = null;
  }
}
