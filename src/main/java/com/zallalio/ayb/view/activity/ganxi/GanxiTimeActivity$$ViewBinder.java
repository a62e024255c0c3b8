/*
 * Connects the time-choice screen's views. The bind method calls the base binder, stores the grid
 * as vTime and wires the submit view to submit() with a debouncing listener. The submit view is
 * not kept as a field, so unbind only clears vTime after the base class clears its own fields.
 */
package com.zallalio.ayb.view.activity.ganxi;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class GanxiTimeActivity$$ViewBinder<T extends GanxiTimeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.vTime = finder.castView(finder.findRequiredView(source, R.id.ganxiTime, "field 'vTime'"), R.id.ganxiTime, "field 'vTime'");
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.vTime = null;
  }
}
