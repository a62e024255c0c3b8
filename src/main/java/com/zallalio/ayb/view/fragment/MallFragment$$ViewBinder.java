/*
 * Binds MallFragment's title bar, home container, tab strip, goods pager, all-tabs button and tabs
 * popup by id, after the parent binder has set its own fields. Each lookup is required, so a
 * missing view fails with the quoted field name in the message. The all-tabs button also gets a
 * click listener that filters out rapid repeat clicks and calls onAllTabClick. unbind runs the
 * parent unbind first and then clears the six references.
 */
package com.zallalio.ayb.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.mall.MallTabsPopupView;
import com.zallalio.ayb.widget.mall.MallTitleView;
import com.zallalio.slidingtablayout.SlidingTabLayout;

public class MallFragment$$ViewBinder<T extends MallFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mall_title, "field 'mallTitle'");
    target.mallTitle = finder.castView(view, R.id.mall_title, "field 'mallTitle'");
    view = finder.findRequiredView(source, R.id.mallHome, "field 'mallHome'");
    target.mallHome = finder.castView(view, R.id.mallHome, "field 'mallHome'");
    view = finder.findRequiredView(source, R.id.mallTab, "field 'mallTab'");
    target.mallTab = finder.castView(view, R.id.mallTab, "field 'mallTab'");
    view = finder.findRequiredView(source, R.id.vpGoods, "field 'vpGoods'");
    target.vpGoods = finder.castView(view, R.id.vpGoods, "field 'vpGoods'");
    // The description names both the field and the method, because this one view is bound to both.
    view = finder.findRequiredView(source, R.id.all_mall_tab_btn, "field 'allMallTabBtn' and method 'onAllTabClick'");
    target.allMallTabBtn = finder.castView(view, R.id.all_mall_tab_btn, "field 'allMallTabBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onAllTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tabs_popup, "field 'tabsPopupView'");
    target.tabsPopupView = finder.castView(view, R.id.tabs_popup, "field 'tabsPopupView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mallTitle = null;
    target.mallHome = null;
    target.mallTab = null;
    target.vpGoods = null;
    target.allMallTabBtn = null;
    target.tabsPopupView = null;
  }
}
