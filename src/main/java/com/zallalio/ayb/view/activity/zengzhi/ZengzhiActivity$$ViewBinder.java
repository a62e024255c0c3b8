/*
 * Fills a ZengzhiActivity's view fields from its layout and attaches its click handlers, then
 * clears those fields on unbind. bind first binds the parent's views, then finds each required
 * view by id and casts it into its field. For the house selector and the time button it also
 * installs a debounced listener that calls showHouseList or subimit on the target.
 */
package com.zallalio.ayb.view.activity.zengzhi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class ZengzhiActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.zengzhi.ZengzhiActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The description strings name the field and method involved, and they appear in the error
   * raised when a required id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The found view is kept in view so the click listener can be attached after the cast.
    // DebouncingOnClickListener filters rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.hsv, "field 'houseSelectView' and method 'showHouseList'");
    target.houseSelectView = finder.castView(view, R.id.hsv, "field 'houseSelectView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showHouseList();
        }
      });
    target.priceView = finder.castView(finder.findRequiredView(source, R.id.priceView, "field 'priceView'"), R.id.priceView, "field 'priceView'");
    target.priceStatis = finder.castView(finder.findRequiredView(source, R.id.priceStatis, "field 'priceStatis'"), R.id.priceStatis, "field 'priceStatis'");
    view = finder.findRequiredView(source, R.id.btnTime, "field 'btnTime' and method 'subimit'");
    target.btnTime = finder.castView(view, R.id.btnTime, "field 'btnTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.subimit();
        }
      });
  }

  /**
   * Lets the parent release its own bindings first, then nulls the four fields so the activity no
   * longer holds its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.houseSelectView = null;
    target.priceView = null;
    target.priceStatis = null;
    target.btnTime = null;
  }
}
