/*
 * Attaches the location screen's map, search field, two lists, overlay view and submit view to a
 * HouseLocActivity after the base binder, and nulls all six on unbind. Item taps on either list
 * pass only the tapped position, to onNearItemClick or onPoiItemClick. The submit view gets a
 * debounced click that calls submit. vPoi and submit are stored as plain View, so no cast is
 * needed for them.
 */
package com.zallalio.ayb.view.activity.house;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class HouseLocActivity$$ViewBinder<T extends HouseLocActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.etHouse, "field 'etHouse'");
    target.etHouse = finder.castView(view, R.id.etHouse, "field 'etHouse'");
    view = finder.findRequiredView(source, R.id.lvNear, "field 'lvNear' and method 'onNearItemClick'");
    target.lvNear = finder.castView(view, R.id.lvNear, "field 'lvNear'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onNearItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.lvPoi, "field 'lvPoi' and method 'onPoiItemClick'");
    target.lvPoi = finder.castView(view, R.id.lvPoi, "field 'lvPoi'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPoiItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.vPoi, "field 'vPoi'");
    target.vPoi = view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = view;
    // Unlike the list rows, the submit click goes through DebouncingOnClickListener, which filters
    // closely repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mapView = null;
    target.etHouse = null;
    target.lvNear = null;
    target.lvPoi = null;
    target.vPoi = null;
    target.submit = null;
  }
}
