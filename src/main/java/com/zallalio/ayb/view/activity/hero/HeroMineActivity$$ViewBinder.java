/*
 * Wires views from the hero screen's layout into a HeroMineActivity. bind looks up each required
 * view by resource id in the source, casts it to the field's type and stores it on the target. It
 * also attaches debounced click listeners that send both the house button and the house layout to
 * showHouseList. unbind lets the base binder clear its fields first, then clears these seven.
 */
package com.zallalio.ayb.view.activity.hero;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.MyListView;

public class HeroMineActivity$$ViewBinder<T extends HeroMineActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder's fields are bound before this subclass's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description if the id is absent from the layout; the text
    // names the method as well when a listener also depends on the view.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.btnHouse, "field 'btnHouse' and method 'showHouseList'");
    target.btnHouse = finder.castView(view, R.id.btnHouse, "field 'btnHouse'");
    // DebouncingOnClickListener folds rapid repeated taps into one, so a double tap opens the
    // house list once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showHouseList();
        }
      });
    target.lvHero = finder.castView(finder.findRequiredView(source, R.id.lvHero, "field 'lvHero'"), R.id.lvHero, "field 'lvHero'");
    view = finder.findRequiredView(source, R.id.houseLayout, "field 'houseLayout' and method 'showHouseList'");
    // houseLayout is declared as a plain View, so no cast is needed.
    target.houseLayout = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showHouseList();
        }
      });
    target.lineTop = finder.findRequiredView(source, R.id.lineTop, "field 'lineTop'");
    target.lineBottom = finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the references means the activity no longer holds its views after unbinding.
    target.tvTitle = null;
    target.tvDetail = null;
    target.btnHouse = null;
    target.lvHero = null;
    target.houseLayout = null;
    target.lineTop = null;
    target.lineBottom = null;
  }
}
