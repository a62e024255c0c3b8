/*
 * Binds the mall screen's title, home container, tab strip, pager and tab popup to the
 * MallActivity fields. It also wires the all-tabs button to onAllTabClick. A required view that is
 * missing makes the bind fail with the field named. unbind clears each field that bind assigned,
 * after the parent binder has run.
 */
package com.zallalio.ayb.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.mall.MallTabsPopupView;
import com.zallalio.ayb.widget.mall.MallTitleView;
import com.zallalio.slidingtablayout.SlidingTabLayout;

public class MallActivity$$ViewBinder<T extends MallActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The BaseActivity fields are bound first, so the parent's views exist before this screen's.
    super.bind(finder, target, source);

    View view;
    target.mallTitle = finder.castView((View) finder.findRequiredView(source, R.id.mall_title, "field 'mallTitle'"), R.id.mall_title, "field 'mallTitle'");
    target.mallHome = finder.castView((View) finder.findRequiredView(source, R.id.mallHome, "field 'mallHome'"), R.id.mallHome, "field 'mallHome'");
    target.mallTab = finder.castView((View) finder.findRequiredView(source, R.id.mallTab, "field 'mallTab'"), R.id.mallTab, "field 'mallTab'");
    target.vpGoods = finder.castView((View) finder.findRequiredView(source, R.id.vpGoods, "field 'vpGoods'"), R.id.vpGoods, "field 'vpGoods'");
    target.tabsPopupView = finder.castView((View) finder.findRequiredView(source, R.id.tabs_popup, "field 'tabsPopupView'"), R.id.tabs_popup, "field 'tabsPopupView'");
    // The all-tabs button only gets a debouncing click listener and has no field. A quick repeat
    // tap does not toggle the popup twice.
    view = (View) finder.findRequiredView(source, R.id.all_mall_tab_btn, "method 'onAllTabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onAllTabClick();
      }
    });
  }

  /**
   * Only the five fields are cleared. The listener-only button has nothing to release.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mallTitle = null;
    target.mallHome = null;
    target.mallTab = null;
    target.vpGoods = null;
    target.tabsPopupView = null;
  }
}
