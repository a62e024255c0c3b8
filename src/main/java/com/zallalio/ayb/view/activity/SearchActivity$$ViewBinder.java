/*
 * Binds SearchActivity's view fields and its click handler to the views found by id in the source,
 * and clears those fields again on unbind. bind lets the superclass bind first. For each id it
 * then finds the required view, casts it into the matching field and, for most ids, attaches a
 * listener that forwards the click to onViewClicked. unbind runs the superclass unbind and then
 * nulls each field that bind set. Because every lookup goes through findRequiredView, each listed
 * id must exist in the bound layout.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target is final because each anonymous listener below captures it and calls onViewClicked on
   * it later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binding first, so the fields BaseActivity$$ViewBinder handles are set before
    // these.
    super.bind(finder, target, source);

    View view;
    // The description string only feeds the error ButterKnife raises when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.flHotService, "field 'flHotService' and method 'onViewClicked'");
    target.flHotService = finder.castView(view, R.id.flHotService, "field 'flHotService'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llHotService, "field 'llHotService' and method 'onViewClicked'");
    target.llHotService = finder.castView(view, R.id.llHotService, "field 'llHotService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flHotGoods, "field 'flHotGoods' and method 'onViewClicked'");
    target.flHotGoods = finder.castView(view, R.id.flHotGoods, "field 'flHotGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llHotGoods, "field 'llHotGoods' and method 'onViewClicked'");
    target.llHotGoods = finder.castView(view, R.id.llHotGoods, "field 'llHotGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flHistory, "field 'flHistory' and method 'onViewClicked'");
    target.flHistory = finder.castView(view, R.id.flHistory, "field 'flHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llHistory, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = finder.castView(view, R.id.llHistory, "field 'llHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // frameSearchHot is declared as a plain View, so the found view is stored without a cast, and
    // it gets no click listener.
    view = finder.findRequiredView(source, R.id.frame_search_hot, "field 'frameSearchHot'");
    target.frameSearchHot = view;
    view = finder.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = finder.castView(view, R.id.imgDelete, "field 'imgDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibActivityBack, "field 'ibActivityBack' and method 'onViewClicked'");
    target.ibActivityBack = finder.castView(view, R.id.ibActivityBack, "field 'ibActivityBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keyword field gets no click listener here; SearchActivity attaches its editor-action and
    // focus listeners in initData.
    view = finder.findRequiredView(source, R.id.editKeyWords, "field 'editKeyWords'");
    target.editKeyWords = finder.castView(view, R.id.editKeyWords, "field 'editKeyWords'");
    view = finder.findRequiredView(source, R.id.imgEditClear, "field 'imgEditClear' and method 'onViewClicked'");
    target.imgEditClear = finder.castView(view, R.id.imgEditClear, "field 'imgEditClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtSearch, "field 'txtSearch' and method 'onViewClicked'");
    target.txtSearch = finder.castView(view, R.id.txtSearch, "field 'txtSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearchLoading, "field 'rlSearchLoading'");
    target.rlSearchLoading = finder.castView(view, R.id.rlSearchLoading, "field 'rlSearchLoading'");
    view = finder.findRequiredView(source, R.id.rlSerachFailure, "field 'rlSerachFailure'");
    target.rlSerachFailure = finder.castView(view, R.id.rlSerachFailure, "field 'rlSerachFailure'");
    view = finder.findRequiredView(source, R.id.rvSearchResult, "field 'rvSearchResult'");
    target.rvSearchResult = finder.castView(view, R.id.rvSearchResult, "field 'rvSearchResult'");
    // Like frameSearchHot, imgRecommendBar is a plain View field, so it takes the view uncast.
    view = finder.findRequiredView(source, R.id.imgRecommendBar, "field 'imgRecommendBar'");
    target.imgRecommendBar = view;
    // flPageBody has no field, only the click forwarder, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.flPageBody, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.flHotService = null;
    target.llHotService = null;
    target.flHotGoods = null;
    target.llHotGoods = null;
    target.flHistory = null;
    target.llHistory = null;
    target.frameSearchHot = null;
    target.imgDelete = null;
    target.ibActivityBack = null;
    target.editKeyWords = null;
    target.imgEditClear = null;
    target.txtSearch = null;
    target.rlSearchLoading = null;
    target.rlSerachFailure = null;
    target.rvSearchResult = null;
    target.imgRecommendBar = null;
  }
}
