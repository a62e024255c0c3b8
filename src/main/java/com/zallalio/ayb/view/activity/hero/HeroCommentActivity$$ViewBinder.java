/*
 * Binds the comment list of HeroCommentActivity after the base binder runs, and nulls it again in
 * unbind; the list has no click handling.
 */
package com.zallalio.ayb.view.activity.hero;

import android.view.View;

import com.zallalio.ayb.R;

public class HeroCommentActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.hero.HeroCommentActivity> extends com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
    // findRequiredView throws when R.id.lvComment is not in the layout.
    target.lvComment = finder.castView(view, R.id.lvComment, "field 'lvComment'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvComment = null;
  }
}
