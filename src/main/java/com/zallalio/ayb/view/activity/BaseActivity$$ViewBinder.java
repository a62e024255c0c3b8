/*
 * Binds a BaseActivity's title bar, loading container and error panels from a view source into the
 * activity's fields, wires their click handlers, and clears the fields again on unbind. For each
 * id, bind calls findRequiredView, which fails if the id is missing, and casts the view to the
 * field's type unless the field is a plain View. Clickable ids get a DebouncingOnClickListener
 * that forwards to the matching activity method. unbind nulls the same sixteen fields, so those
 * views can be read only between the two calls.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

/**
 * T may be any BaseActivity subclass; the fields it writes are package-private in BaseActivity, so
 * this class must stay in the same package.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for each id; each description string is used only in the failure
   * message when an id is missing or a cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same lookup-then-cast pair repeats for every field, and the id in both calls must match
    // or the wrong view is cast.
    view = finder.findRequiredView(source, R.id.layout_base, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_base, "field 'layout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'vLoading'");
    target.vLoading = finder.castView(view, R.id.loading, "field 'vLoading'");
    view = finder.findRequiredView(source, R.id.vg_left, "field 'vgLeft'");
    // vgLeft, vgRight, vTitle and vLineBlack are declared as View, so the found view is assigned
    // without a cast.
    target.vgLeft = view;
    view = finder.findRequiredView(source, R.id.vg_right, "field 'vgRight'");
    target.vgRight = view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'vTitle'");
    target.vTitle = view;
    view = finder.findRequiredView(source, R.id.v_activity_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.v_activity_title, "field 'tvTitle'");
    // This id is both a field and a click target, so the listener goes on the same view object
    // that was stored in the field.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTitleSearchClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The debouncing listener suppresses rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // onTitleSearchClick takes no View, so the clicked view p0 is not passed on.
          target.onTitleSearchClick();
        }
      });
    view = finder.findRequiredView(source, R.id.v_activity_right, "field 'vRight' and method 'onTitleRightClick'");
    target.vRight = finder.castView(view, R.id.v_activity_right, "field 'vRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The right-text, right-icon, left and close handlers receive the clicked view.
          target.onTitleRightClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ib_activity_right, "field 'ibRight' and method 'onTitleRightIconClick'");
    target.ibRight = finder.castView(view, R.id.ib_activity_right, "field 'ibRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTitleRightIconClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_activity_left, "field 'vLeft' and method 'onTitleLeftClick'");
    target.vLeft = finder.castView(view, R.id.v_activity_left, "field 'vLeft'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTitleLeftClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_activity_close, "field 'vClose' and method 'onLeftCloseClick'");
    target.vClose = finder.castView(view, R.id.v_activity_close, "field 'vClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLeftCloseClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_line_black, "field 'vLineBlack'");
    target.vLineBlack = view;
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.include_serve_not_have, "field 'includeServeNotHave'");
    target.includeServeNotHave = finder.castView(view, R.id.include_serve_not_have, "field 'includeServeNotHave'");
    view = finder.findRequiredView(source, R.id.error_not_network_layout, "field 'errorNotNetworkLayout'");
    target.errorNotNetworkLayout = finder.castView(view, R.id.error_not_network_layout, "field 'errorNotNetworkLayout'");
    view = finder.findRequiredView(source, R.id.error_out_time_layout, "field 'errorOutTimeLayout'");
    target.errorOutTimeLayout = finder.castView(view, R.id.error_out_time_layout, "field 'errorOutTimeLayout'");
    // The reload and prompt buttons have no field; the view is looked up only to attach its
    // listener.
    view = finder.findRequiredView(source, R.id.btn_reload, "method 'reload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_not_network_reload, "method 'notNetworkReload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.notNetworkReload();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_out_time_reload, "method 'outTimeReload'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All three reload buttons end in BasePresenter.invokeReload on the activity side; only
          // the method names differ here.
          target.outTimeReload();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_prompt_break, "method 'promptBreak'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.promptBreak();
        }
      });
  }

  /**
   * Only the fields are cleared; click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.vLoading = null;
    target.vgLeft = null;
    target.vgRight = null;
    target.vTitle = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.vRight = null;
    target.ibRight = null;
    target.vLeft = null;
    target.vClose = null;
    target.vLineBlack = null;
    target.errorLayout = null;
    target.includeServeNotHave = null;
    target.errorNotNetworkLayout = null;
    target.errorOutTimeLayout = null;
  }
}
