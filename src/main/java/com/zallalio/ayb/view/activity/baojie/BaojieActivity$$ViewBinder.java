/*
 * Binds BaojieActivity's eight views and wires their handlers. Clicks on the house selector, time
 * button and count cell all go to the single onViewClicked, which tells them apart by id. Item
 * clicks on the hour list reach onItemClick with only the position.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

// Generated code from Butter Knife. Do not modify!
public class BaojieActivity$$ViewBinder<T extends BaojieActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.hsv, "field 'houseSelectView' and method 'onViewClicked'");
    target.houseSelectView = finder.castView(view, R.id.hsv, "field 'houseSelectView'");
    // Butter Knife's debouncing listener drops a click that arrives while a previous debounced
    // click is still being handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnTime, "field 'btnTime' and method 'onViewClicked'");
    target.btnTime = finder.castView(view, R.id.btnTime, "field 'btnTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cvServicePrice, "field 'cvServicePrice'");
    target.cvServicePrice = finder.castView(view, R.id.cvServicePrice, "field 'cvServicePrice'");
    view = finder.findRequiredView(source, R.id.cvServiceVipPrice, "field 'cvServiceVipPrice'");
    target.cvServiceVipPrice = finder.castView(view, R.id.cvServiceVipPrice, "field 'cvServiceVipPrice'");
    view = finder.findRequiredView(source, R.id.chooseCount, "field 'chooseCount' and method 'onViewClicked'");
    target.chooseCount = finder.castView(view, R.id.chooseCount, "field 'chooseCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cvServiceTime, "field 'cvServiceTime'");
    target.cvServiceTime = finder.castView(view, R.id.cvServiceTime, "field 'cvServiceTime'");
    // The description names both the field and the item-click method so a missing view reports
    // which binding failed.
    view = finder.findRequiredView(source, R.id.lvHour, "field 'lvHour' and method 'onItemClick'");
    target.lvHour = finder.castView(view, R.id.lvHour, "field 'lvHour'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.priceStatis, "field 'priceStatis'");
    target.priceStatis = finder.castView(view, R.id.priceStatis, "field 'priceStatis'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.houseSelectView = null;
    target.btnTime = null;
    target.cvServicePrice = null;
    target.cvServiceVipPrice = null;
    target.chooseCount = null;
    target.cvServiceTime = null;
    target.lvHour = null;
    target.priceStatis = null;
  }
}
