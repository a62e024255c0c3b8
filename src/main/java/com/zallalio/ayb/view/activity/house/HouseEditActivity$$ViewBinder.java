/*
 * Attaches the edit screen's views to a HouseEditActivity after the base binder has run, and
 * detaches them again. bind looks up each required view by resource id, casts it into the matching
 * field, and routes clicks on the service-house cell and the submit button to the activity's
 * single onClick. unbind nulls the same five fields after the base unbind. bind has to run after
 * the layout is inflated, because findRequiredView fails when an id is missing.
 */
package com.zallalio.ayb.view.activity.house;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class HouseEditActivity$$ViewBinder<T extends HouseEditActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited fields are set before this screen's own ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.contact_man, "field 'contactMan'");
    target.contactMan = finder.castView(view, R.id.contact_man, "field 'contactMan'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'contactPhone'");
    target.contactPhone = finder.castView(view, R.id.contact_phone, "field 'contactPhone'");
    view = finder.findRequiredView(source, R.id.service_house, "field 'serviceHouse' and method 'onClick'");
    target.serviceHouse = finder.castView(view, R.id.service_house, "field 'serviceHouse'");
    // Both click listeners use DebouncingOnClickListener, which filters closely repeated taps
    // before onClick is reached; the activity also applies its own isRapidClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_detail, "field 'houseDetail'");
    target.houseDetail = finder.castView(view, R.id.house_detail, "field 'houseDetail'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the references, so the activity keeps no widgets after unbind.
    target.contactMan = null;
    target.contactPhone = null;
    target.serviceHouse = null;
    target.houseDetail = null;
    target.submit = null;
  }
}
