/*
 * Binds HomeFragment's views after the base binder has bound its own fields. Each view is looked
 * up by id in the source, cast to the field's type and stored on the target. The all-services
 * button also gets a click listener that calls allService. unbind clears the same fields, so the
 * fragment keeps no view references once they are gone.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class HomeFragment$$ViewBinder<T extends com.zallalio.ayb.view.fragment.HomeFragment>
    extends com.zallalio.ayb.view.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null when the id is missing; the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.categoryTabs, "field 'categoryTabs'");
    target.categoryTabs = finder.castView(view, R.id.categoryTabs, "field 'categoryTabs'");
    view = finder.findRequiredView(source, R.id.categoryVP, "field 'categoryVP'");
    target.categoryVP = finder.castView(view, R.id.categoryVP, "field 'categoryVP'");
    view = finder.findRequiredView(source, R.id.homeLayout, "field 'homeLayout'");
    target.homeLayout = finder.castView(view, R.id.homeLayout, "field 'homeLayout'");
    view = finder.findRequiredView(source, R.id.title_home, "field 'homeTitleView'");
    target.homeTitleView = finder.castView(view, R.id.title_home, "field 'homeTitleView'");
    view = finder.findRequiredView(source, R.id.all_service_btn, "field 'allServiceBtn' and method 'allService'");
    target.allServiceBtn = finder.castView(view, R.id.all_service_btn, "field 'allServiceBtn'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls allService only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.allService();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabLayout = null;
    target.categoryTabs = null;
    target.categoryVP = null;
    target.homeLayout = null;
    target.homeTitleView = null;
    // The click listener set in bind stays on the view; only the field references are dropped.
    target.allServiceBtn = null;
  }
}
