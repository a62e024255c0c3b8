/*
 * Connects a HeroDetailHeaderView to the views in its inflated layout. bind looks up each view by
 * id, casts it into the matching field, and gives the load-comment text a click listener that
 * calls the target's onViewClicked. unbind sets those fields to null so the target no longer holds
 * the views. bind needs the layout to be inflated first.
 */
package com.zallalio.ayb.widget.hero;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class HeroDetailHeaderView$$ViewBinder<T extends com.zallalio.ayb.widget.hero.HeroDetailHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is not in the layout. The quoted text names the
    // field in that error, so a view missing from the layout fails here instead of causing a null
    // field later.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.starBar, "field 'starBar'");
    target.starBar = finder.castView(view, R.id.starBar, "field 'starBar'");
    view = finder.findRequiredView(source, R.id.detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.times, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.times, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.heroTimeCellList, "field 'heroTimeCellList'");
    target.heroTimeCellList = finder.castView(view, R.id.heroTimeCellList, "field 'heroTimeCellList'");
    // This one view backs both a field and a click method, so its description mentions both.
    view = finder.findRequiredView(source, R.id.txtLoadComment, "field 'txtLoadComment' and method 'onViewClicked'");
    target.txtLoadComment = finder.castView(view, R.id.txtLoadComment, "field 'txtLoadComment'");
    // The debouncing listener drops a second click that comes in before the first has been
    // handled. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.tvName = null;
    target.starBar = null;
    target.tvDetail = null;
    target.tvTimes = null;
    target.heroTimeCellList = null;
    target.txtLoadComment = null;
  }
}
