/*
 * Looks up each view that MineOrderFragment binds by resource id in the given source, casts it to
 * the field's declared type and stores it on the fragment. For views with a handler, it also
 * attaches a click listener that calls the matching fragment method. The parent binder runs first,
 * so inherited fields are bound before these. unbind clears the same fields in the opposite role,
 * so bind must have run on the target first.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MineOrderFragment$$ViewBinder<T extends com.zallalio.ayb.view.fragment.MineOrderFragment> extends com.zallalio.ayb.view.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is absent from the layout, so a
   * missing view fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabOrderStatus, "field 'tabOrderStatus'");
    target.tabOrderStatus = finder.castView(view, R.id.tabOrderStatus, "field 'tabOrderStatus'");
    view = finder.findRequiredView(source, R.id.vpOrder, "field 'vpOrder'");
    target.vpOrder = finder.castView(view, R.id.vpOrder, "field 'vpOrder'");
    view = finder.findRequiredView(source, R.id.tv_old_order, "field 'tvOldOrder' and method 'onOldOrderClick'");
    target.tvOldOrder = finder.castView(view, R.id.tv_old_order, "field 'tvOldOrder'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has
    // finished, so a double tap on the link calls onOldOrderClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onOldOrderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle' and method 'onTitleClick'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onTitleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.im_type_point, "field 'imTypePoint' and method 'onTitlePointClick'");
    target.imTypePoint = finder.castView(view, R.id.im_type_point, "field 'imTypePoint'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onTitlePointClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_order_type, "field 'gvOrderType'");
    target.gvOrderType = finder.castView(view, R.id.gv_order_type, "field 'gvOrderType'");
    // Taps on the dimmed frame around the type grid go to onOClick, which closes the panel.
    view = finder.findRequiredView(source, R.id.fl_order_type, "field 'flOrderType' and method 'onOClick'");
    target.flOrderType = finder.castView(view, R.id.fl_order_type, "field 'flOrderType'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onOClick();
      }
    });
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // The field is a plain View, so the found view is stored without a cast.
    target.emptyView = view;
    // The back button only gets a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ivBtnBack, "method 'clickBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.clickBack();
      }
    });
  }

  /**
   * Nulls every bound field so the fragment stops referencing views after teardown; the fragment's
   * tab click listener checks vpOrder for null because of this.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabOrderStatus = null;
    target.vpOrder = null;
    target.tvOldOrder = null;
    target.txtTitle = null;
    target.imTypePoint = null;
    target.gvOrderType = null;
    target.flOrderType = null;
    target.flContent = null;
    target.emptyView = null;
  }
}
