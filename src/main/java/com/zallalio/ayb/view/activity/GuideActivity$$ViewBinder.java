/*
 * Binds GuideActivity's pager, page indicator and next button. Taps on the next button go to
 * showNextActivity through a debouncing listener, so a rapid double tap triggers it once. unbind
 * clears the three fields after the base class clears its own.
 */
package com.zallalio.ayb.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.chrischeng.pageindicator.CirclePageIndicator;

public class GuideActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.GuideActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_guide, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.cpi_guide, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.cpi_guide, "field 'indicator'");
    // One lookup of the next button serves twice, cast into tvNext and given the click listener,
    // so the description names both uses.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'showNextActivity'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showNextActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
    target.indicator = null;
    target.tvNext = null;
  }
}
