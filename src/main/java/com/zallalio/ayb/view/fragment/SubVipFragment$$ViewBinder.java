/*
 * Binds the tab strip and pager of SubVipFragment on top of the base class bindings. bind runs the
 * parent binding first, then looks up both views by id and fails if either is missing or of the
 * wrong type. unbind clears the parent fields and then these two.
 */
package com.zallalio.ayb.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class SubVipFragment$$ViewBinder<T extends SubVipFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sub_vip_tabs, "field 'subVipTabs'");
    target.subVipTabs = finder.castView(view, R.id.sub_vip_tabs, "field 'subVipTabs'");
    view = finder.findRequiredView(source, R.id.sub_vip_viewpager, "field 'subVipViewpager'");
    target.subVipViewpager = finder.castView(view, R.id.sub_vip_viewpager, "field 'subVipViewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.subVipTabs = null;
    target.subVipViewpager = null;

  }
}
