/*
 * Binds the feedback screen's problem grid and its two cells onto a SuggestAndFeedbackActivity,
 * after the base-class bindings. Each cell gets its own debounced click listener calling its own
 * handler: toCustomerService or toFeedback. unbind clears the three fields after the base class
 * releases its views.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class SuggestAndFeedbackActivity$$ViewBinder<T extends SuggestAndFeedbackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The grid is stored only; item clicks are wired by the activity itself, not here.
    view = finder.findRequiredView(source, R.id.gv_problem, "field 'gvProblem'");
    target.gvProblem = finder.castView(view, R.id.gv_problem, "field 'gvProblem'");
    view = finder.findRequiredView(source, R.id.cvCustomerService, "field 'cvCustomerService' and method 'toCustomerService'");
    target.cvCustomerService = finder.castView(view, R.id.cvCustomerService, "field 'cvCustomerService'");
    // Debounced, so a fast double tap on the cell runs toCustomerService once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCustomerService();
      }
    });
    view = finder.findRequiredView(source, R.id.cvExperienceAPP, "field 'cvExperienceAPP' and method 'toFeedback'");
    target.cvExperienceAPP = finder.castView(view, R.id.cvExperienceAPP, "field 'cvExperienceAPP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFeedback();
      }
    });
  }

  /**
   * Listeners stay attached after this; only the activity's field references are cleared.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.gvProblem = null;
    target.cvCustomerService = null;
    target.cvExperienceAPP = null;
  }
}
