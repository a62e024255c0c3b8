/*
 * Binds FeedbackActivity's one layout field, the feedback list, through Butter Knife after the
 * parent binder runs, and clears it on unbind. The header views are not bound here; the activity
 * finds them itself.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.mine.FeedbackActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_feedback, "field 'mLvFeedback'");
    target.mLvFeedback = finder.castView(view, R.id.lv_feedback, "field 'mLvFeedback'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLvFeedback = null;
  }
}
