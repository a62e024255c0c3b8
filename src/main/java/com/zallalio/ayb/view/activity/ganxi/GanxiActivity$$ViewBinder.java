/*
 * Connects the clothes-washing order screen's widgets to its fields and click handlers. The bind
 * method first lets the base binder bind its own views, then looks up each view by id in the
 * source. It casts the view into the matching field of the target and, for clickable views,
 * attaches a DebouncingOnClickListener that calls back into the target. The unbind method undoes
 * this by clearing every field set here, after the base class clears its own. The description
 * strings passed to the finder only label the field or method in the error raised when a required
 * view is missing or has the wrong type.
 */
package com.zallalio.ayb.view.activity.ganxi;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.SubmitButton;

public class GanxiActivity$$ViewBinder<T extends GanxiActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The same view is both stored as vSubmit and wired to submit(), so the view is looked up once
    // and reused for the cast and the listener.
    view = finder.findRequiredView(source, R.id.submit, "field 'vSubmit' and method 'submit'");
    target.vSubmit = finder.castView(view, R.id.submit, "field 'vSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.chooseTime, "field 'vTime' and method 'chooseTime'");
    target.vTime = finder.castView(view, R.id.chooseTime, "field 'vTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.chooseTime();
      }
    });
    // These three views are bound as fields only; clicks on the type grid are not handled here.
    target.vType = finder.castView(finder.findRequiredView(source, R.id.ganxiType, "field 'vType'"), R.id.ganxiType, "field 'vType'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvDetail = finder.castView(finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.btnHouse, "field 'btnHouse' and method 'showHouseList'");
    target.btnHouse = finder.castView(view, R.id.btnHouse, "field 'btnHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showHouseList();
      }
    });
    // Both btnHouse and houseLayout call showHouseList(), so either the button or the whole house
    // row can open the house list.
    view = finder.findRequiredView(source, R.id.houseLayout, "field 'houseLayout' and method 'showHouseList'");
    target.houseLayout = finder.castView(view, R.id.houseLayout, "field 'houseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showHouseList();
      }
    });
  }

  /**
   * Clearing the fields lets the views be released once the activity no longer needs them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.vSubmit = null;
    target.vTime = null;
    target.vType = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.btnHouse = null;
    target.houseLayout = null;
  }
}
