/*
 * Binds the seven view fields of EBConfirmActivity by id after the parent binding and hooks up
 * three debounced click handlers. The hsv view calls showHouseList, chooseCoupon calls
 * chooseCoupon, and add_remark calls onClick. unbind nulls the same seven fields after the
 * parent's unbind. A missing view, or one of the wrong type, makes bind throw with the quoted
 * field name.
 */
package com.zallalio.ayb.view.activity.eb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class EBConfirmActivity$$ViewBinder<T extends EBConfirmActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The id hsv binds to the field houseSelectView. Because the names differ, renaming the id
    // means changing it both here and in the @Bind on the activity.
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
    target.llGoodsInfo = finder.castView(finder.findRequiredView(source, R.id.llGoodsInfo, "field 'llGoodsInfo'"), R.id.llGoodsInfo, "field 'llGoodsInfo'");
    target.tips = finder.castView(finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
    target.picot = finder.castView(finder.findRequiredView(source, R.id.picot, "field 'picot'"), R.id.picot, "field 'picot'");
    view = finder.findRequiredView(source, R.id.chooseCoupon, "field 'chooseCoupon' and method 'chooseCoupon'");
    target.chooseCoupon = finder.castView(view, R.id.chooseCoupon, "field 'chooseCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseCoupon();
        }
      });
    // The id layout_submit also binds to a field with a different name, submitLayout.
    target.submitLayout = finder.castView(finder.findRequiredView(source, R.id.layout_submit, "field 'submitLayout'"), R.id.layout_submit, "field 'submitLayout'");
    view = finder.findRequiredView(source, R.id.add_remark, "field 'addRemark' and method 'onClick'");
    target.addRemark = finder.castView(view, R.id.add_remark, "field 'addRemark'");
    // onClick takes no argument, so the handler cannot tell which view was tapped. It only ever
    // runs for add_remark.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Clears all seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    
    target.houseSelectView = null;
    target.llGoodsInfo = null;
    target.tips = null;
    target.picot = null;
    target.chooseCoupon = null;
    target.submitLayout = null;
    target.addRemark = null;
  }
}
