/*
 * Binds the title view, the pager container and the outer layout of a HomePagerFragment to their
 * required views after the base binder, and nulls all three on unbind. Each id must be present in
 * the inflated layout and each view must match its field's type, or bind fails naming the field.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.home.HomeTitleView;

public class HomePagerFragment$$ViewBinder<T extends HomePagerFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_home, "field 'homeTitleView'");
    target.homeTitleView = finder.castView(view, R.id.title_home, "field 'homeTitleView'");
    view = finder.findRequiredView(source, R.id.fl_home_pager, "field 'flHomePager'");
    target.flHomePager = finder.castView(view, R.id.fl_home_pager, "field 'flHomePager'");
    view = finder.findRequiredView(source, R.id.homeLayout, "field 'homeLayout'");
    target.homeLayout = finder.castView(view, R.id.homeLayout, "field 'homeLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.homeTitleView = null;
    target.flHomePager = null;
    target.homeLayout = null;
  }
}
