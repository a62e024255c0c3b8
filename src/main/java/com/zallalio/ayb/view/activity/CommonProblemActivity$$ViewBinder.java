/*
 * Binds the RecyclerView field llContent of CommonProblemActivity on top of the base activity's
 * bindings, and nulls it on unbind so the activity no longer holds the view.
 */
package com.zallalio.ayb.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class CommonProblemActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.CommonProblemActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The view with this id must be a RecyclerView, or castView fails.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llContent = null;
  }
}
