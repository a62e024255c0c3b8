/*
 * Connects the view fields and input handlers of ServiceTimeActivity to views looked up by id in
 * the source, then clears those fields on unbind. bind runs the parent binding first, so the base
 * activity's views are bound before these. findRequiredView throws when a view is missing, and the
 * message names the quoted field. castView checks that the view found fits the field's declared
 * type.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class ServiceTimeActivity$$ViewBinder<T extends ServiceTimeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.dateLayout, "field 'dateLayout'");
    target.dateLayout = view;
    // Item clicks on lvDate pass only the clicked position to onItemClickDate. The adapter view,
    // the row view and the row id are all dropped.
    view = finder.findRequiredView(source, R.id.lvDate, "field 'lvDate' and method 'onItemClickDate'");
    target.lvDate = finder.castView(view, R.id.lvDate, "field 'lvDate'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClickDate(p2);
        }
      });
    target.gvTime = finder.castView(finder.findRequiredView(source, R.id.gvTime, "field 'gvTime'"), R.id.gvTime, "field 'gvTime'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // A DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still pending on the main thread. A quick double tap therefore calls submit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    target.cvHero = finder.castView(finder.findRequiredView(source, R.id.cvHero, "field 'cvHero'"), R.id.cvHero, "field 'cvHero'");
    target.checkCellView = finder.castView(finder.findRequiredView(source, R.id.checkCellView, "field 'checkCellView'"), R.id.checkCellView, "field 'checkCellView'");
  }

  /**
   * Nulls each of the six fields that bind set, after the parent's unbind, so the activity keeps
   * no view references afterwards.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    
    target.dateLayout = null;
    target.lvDate = null;
    target.gvTime = null;
    target.submit = null;
    target.cvHero = null;
    target.checkCellView = null;
  }
}
