/*
 * Attaches AdditionActivity's six views. bind runs the base binder, then finds each view by id in
 * the source and casts it into the matching field, and gives the submit button a click listener
 * that calls submit. unbind clears the same fields after the base unbind. A missing id makes
 * findRequiredView throw with the quoted field name.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.SubmitButton;

public class AdditionActivity$$ViewBinder<T extends AdditionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editAmount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.editAmount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.editDescription, "field 'editDescription'");
    target.editDescription = finder.castView(view, R.id.editDescription, "field 'editDescription'");
    view = finder.findRequiredView(source, R.id.txtTip, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.txtTip, "field 'txtTip'");
    // The button is both stored in btnSubmit and wired to submit, so one lookup serves both uses.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The debounced listener drops repeat taps that arrive before the previous one is handled, so
    // a quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.txtScodeName, "field 'txtScodeName'");
    target.txtScodeName = finder.castView(view, R.id.txtScodeName, "field 'txtScodeName'");
    view = finder.findRequiredView(source, R.id.txtOrderID, "field 'txtOrderID'");
    target.txtOrderID = finder.castView(view, R.id.txtOrderID, "field 'txtOrderID'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing every bound field stops the activity from holding its views after unbind.
    target.editAmount = null;
    target.editDescription = null;
    target.txtTip = null;
    target.btnSubmit = null;
    target.txtScodeName = null;
    target.txtOrderID = null;
  }
}
