/*
 * Wires BaojieTimeActivity to its layout after the base binder runs. It stores the date block, the
 * two horizontal lists, the time grid, the tip text, the submit button and the count cell in the
 * activity. Item taps on the two lists go to onItemClick and onItemClickDate, and clicks on the
 * submit button and the count cell go to submit() and chooseCount(). unbind nulls each of these
 * fields again.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class BaojieTimeActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.baojie.BaojieTimeActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.dateLayout, "field 'dateLayout'");
    // dateLayout is declared as a plain View, so it is stored without castView.
    target.dateLayout = view;
    // The description names both the field and the click method; findRequiredView uses it in the
    // error it throws when R.id.lvHour is missing.
    view = finder.findRequiredView(source, R.id.lvHour, "field 'lvHour' and method 'onItemClick'");
    target.lvHour = finder.castView(view, R.id.lvHour, "field 'lvHour'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the tapped position is passed on; the parent, the row view and the row id are
          // dropped.
          target.onItemClick(p2);
        }
      });
    // The date list is handled the same way as the hour list, but its taps go to onItemClickDate.
    view = finder.findRequiredView(source, R.id.lvDate, "field 'lvDate' and method 'onItemClickDate'");
    target.lvDate = finder.castView(view, R.id.lvDate, "field 'lvDate'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClickDate(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.gvTime, "field 'gvTime'");
    target.gvTime = finder.castView(view, R.id.gvTime, "field 'gvTime'");
    view = finder.findRequiredView(source, R.id.tvHourTips, "field 'tvHourTips'");
    target.tvHourTips = finder.castView(view, R.id.tvHourTips, "field 'tvHourTips'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    // Setting a click listener also marks the view clickable, so a later setSubmitClickable(false)
    // is what disables it.
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.chooseCount, "field 'chooseCount' and method 'chooseCount'");
    target.chooseCount = finder.castView(view, R.id.chooseCount, "field 'chooseCount'");
    // The debouncing listener lets one click through and drops repeats until it re-enables itself,
    // so a double tap opens the count choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chooseCount();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears every field set in bind after the base class has cleared its own, so the activity
    // holds no view references once it is unbound.
    super.unbind(target);

    target.dateLayout = null;
    target.lvHour = null;
    target.lvDate = null;
    target.gvTime = null;
    target.tvHourTips = null;
    target.submit = null;
    target.chooseCount = null;
  }
}
