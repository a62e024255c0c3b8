/*
 * Binds CommentCenterActivity's tab strip and view pager after the base binder, and clears both
 * fields on unbind after the base unbind. findRequiredView throws if either id is missing from the
 * layout.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.MyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CommentCenterActivity$$ViewBinder<T extends CommentCenterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabCommentStatus, "field 'tabCommentStatus'");
    target.tabCommentStatus = finder.castView(view, R.id.tabCommentStatus, "field 'tabCommentStatus'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // castView throws if the view at the viewpager id is not a MyViewPager.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabCommentStatus = null;
    target.viewpager = null;
  }
}
