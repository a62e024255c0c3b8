/*
 * Binds HeroDetailActivity's submit button, comment list and load-more container by id after the
 * base class binding. Submit clicks are debounced and sent to the activity's submit method, and
 * unbind clears all three fields. findRequiredView fails with the quoted description if an id is
 * absent from the layout.
 */
package com.zallalio.ayb.view.activity.hero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class HeroDetailActivity$$ViewBinder<T extends HeroDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.lvComment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lvComment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.lv_load_more, "field 'lvLoadMore'");
    target.lvLoadMore = finder.castView(view, R.id.lv_load_more, "field 'lvLoadMore'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Must mirror the fields assigned in bind.
    target.submit = null;
    target.lvComment = null;
    target.lvLoadMore = null;
  }
}
