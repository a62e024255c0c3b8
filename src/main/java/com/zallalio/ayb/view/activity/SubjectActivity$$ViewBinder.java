/*
 * Binds SubjectActivity's four tab buttons and their TabGroup container into the activity's fields
 * after the base binder runs, and unbind nulls the same five fields after the base unbind. None of
 * these views gets a click listener here, so tab switching is left to the activity's tab setup.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.widget.home.TabButton;
import com.zallalio.ayb.widget.home.TabGroup;

public class SubjectActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.SubjectActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all five of these ids.
    view = finder.findRequiredView(source, R.id.tb_home, "field 'tbHome'");
    target.tbHome = finder.castView(view, R.id.tb_home, "field 'tbHome'");
    view = finder.findRequiredView(source, R.id.tb_mall, "field 'tbMall'");
    target.tbMall = finder.castView(view, R.id.tb_mall, "field 'tbMall'");
    view = finder.findRequiredView(source, R.id.tb_vip, "field 'tbVip'");
    target.tbVip = finder.castView(view, R.id.tb_vip, "field 'tbVip'");
    view = finder.findRequiredView(source, R.id.tb_mine, "field 'tbMine'");
    target.tbMine = finder.castView(view, R.id.tb_mine, "field 'tbMine'");
    view = finder.findRequiredView(source, R.id.tab_group, "field 'tabGroup'");
    target.tabGroup = finder.castView(view, R.id.tab_group, "field 'tabGroup'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.tbHome = null;
    target.tbMall = null;
    target.tbVip = null;
    target.tbMine = null;
    target.tabGroup = null;
  }
}
