/*
 * Attaches the house list screen's RecyclerView and add button to a HouseListActivity after the
 * base binder, and clears both fields on unbind. A click on the add button is debounced and then
 * calls addHouse, which hands off to the presenter.
 */
package com.zallalio.ayb.view.activity.house;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class HouseListActivity$$ViewBinder<T extends HouseListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_house_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_house_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_house_add, "field 'addButton' and method 'addHouse'");
    // One lookup serves both purposes: the view is stored in the addButton field and also wired to
    // addHouse below.
    target.addButton = finder.castView(view, R.id.btn_house_add, "field 'addButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addHouse();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.addButton = null;
  }
}
