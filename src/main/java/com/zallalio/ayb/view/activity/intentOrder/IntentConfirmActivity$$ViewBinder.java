/*
 * Wires the order-confirmation screen's views into its activity fields and routes their events to
 * its methods, after the base binder has done its own binding. bind looks up each view by id,
 * fails if a required view is missing or is of the wrong type, stores it on the target, then
 * attaches the listeners. unbind clears the same six fields so the activity holds no views after
 * teardown.
 */
package com.zallalio.ayb.view.activity.intentOrder;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class IntentConfirmActivity$$ViewBinder<T extends IntentConfirmActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.msv_intent_order_layout, "field 'layoutOrder' and method 'winTouch'");
    target.layoutOrder = finder.castView(view, R.id.msv_intent_order_layout, "field 'layoutOrder'");
    // Touches on the outer layout go to winTouch, whose return value decides whether the touch is
    // consumed; it returns false, so the layout's normal touch handling still runs.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
          View v,
          MotionEvent event) {
        return target.winTouch();
      }
    });
    target.llOrderContent = finder.castView(finder.findRequiredView(source, R.id.llOrderContent, "field 'llOrderContent'"), R.id.llOrderContent, "field 'llOrderContent'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv' and method 'showHouseList'");
    target.hsv = finder.castView(view, R.id.hsv, "field 'hsv'");
    // Debounced, so a quick double tap on the house selector opens the house list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHouseList();
      }
    });
    target.llRequired = finder.castView(finder.findRequiredView(source, R.id.llRequired, "field 'llRequired'"), R.id.llRequired, "field 'llRequired'");
    target.llUnrequired = finder.castView(finder.findRequiredView(source, R.id.llUnrequired, "field 'llUnrequired'"), R.id.llUnrequired, "field 'llUnrequired'");
    view = finder.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'submit'");
    target.btnOrder = finder.castView(view, R.id.btnOrder, "field 'btnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.layoutOrder = null;
    target.llOrderContent = null;
    target.hsv = null;
    target.llRequired = null;
    target.llUnrequired = null;
    target.btnOrder = null;
  }
}
