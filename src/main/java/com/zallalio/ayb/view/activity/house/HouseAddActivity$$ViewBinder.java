/*
 * Binds the house-add screen's views into a HouseAddActivity, taking each field from a required
 * view looked up by id and cast to its declared type. Item clicks on the two lists forward only
 * the clicked position, to onNearItemClick or onPoiItemClick. Taps on the submit view are
 * debounced and then call submit. unbind runs the base unbind and then nulls the six fields it
 * set.
 */
package com.zallalio.ayb.view.activity.house;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.baidu.mapapi.map.MapView;

public class HouseAddActivity$$ViewBinder<T extends HouseAddActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.etHouse, "field 'etHouse'");
    target.etHouse = finder.castView(view, R.id.etHouse, "field 'etHouse'");
    view = finder.findRequiredView(source, R.id.lvNear, "field 'lvNear' and method 'onNearItemClick'");
    target.lvNear = finder.castView(view, R.id.lvNear, "field 'lvNear'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        // Only the position p2 is forwarded; the parent, item view and row id are dropped. For
        // example, tapping the third row calls onNearItemClick(2).
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onNearItemClick(p2);
        }
      });
    // Unlike the submit view, the suggestion list's item clicks go through a plain listener and
    // are not debounced.
    view = finder.findRequiredView(source, R.id.lvPoi, "field 'lvPoi' and method 'onPoiItemClick'");
    target.lvPoi = finder.castView(view, R.id.lvPoi, "field 'lvPoi'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onPoiItemClick(p2);
        }
      });
    // vPoi gets no listener; it is only stored, so visibility can be toggled later.
    target.vPoi = finder.findRequiredView(source, R.id.vPoi, "field 'vPoi'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    // submit stays a plain View, so no cast is applied.
    target.submit = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // These fields are cleared after the base class clears its own.
    target.mapView = null;
    target.etHouse = null;
    target.lvNear = null;
    target.lvPoi = null;
    target.vPoi = null;
    target.submit = null;
  }
}
