/*
 * Looks up each view that CityListActivity binds and casts it into its field. It also wires two
 * clicks: the selected-city label calls selectCity and the reload button calls reload. unbind
 * nulls the same six fields after the base class clears its own.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.IndexSidebarView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CityListActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.CityListActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_select_city, "field 'mLayoutSelectCity'");
    target.mLayoutSelectCity = finder.castView(view, R.id.layout_select_city, "field 'mLayoutSelectCity'");
    // One lookup serves both the field and the click handler, and the description names both, so
    // an error for a missing id reports each use.
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'mSelectCity' and method 'selectCity'");
    target.mSelectCity = finder.castView(view, R.id.tv_select_city, "field 'mSelectCity'");
    // DebouncingOnClickListener ignores a tap that follows another before the main thread runs its
    // next posted task, so a quick double tap runs selectCity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.ivUnopenedCurrent, "field 'mIvUnopenedCurrent'");
    target.mIvUnopenedCurrent = finder.castView(view, R.id.ivUnopenedCurrent, "field 'mIvUnopenedCurrent'");
    view = finder.findRequiredView(source, R.id.lvCity, "field 'mLvCity'");
    target.mLvCity = finder.castView(view, R.id.lvCity, "field 'mLvCity'");
    view = finder.findRequiredView(source, R.id.isvCity, "field 'misvCity'");
    target.misvCity = finder.castView(view, R.id.isvCity, "field 'misvCity'");
    view = finder.findRequiredView(source, R.id.reloadLayout, "field 'reloadLayout'");
    // reloadLayout is declared as a plain View, so no cast is needed.
    target.reloadLayout = view;
    // The reload button is bound only for its click and no field keeps it, which is why unbind has
    // nothing to null for it.
    view = finder.findRequiredView(source, R.id.btnReload, "method 'reload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLayoutSelectCity = null;
    target.mSelectCity = null;
    target.mIvUnopenedCurrent = null;
    target.mLvCity = null;
    target.misvCity = null;
    target.reloadLayout = null;
  }
}
