/*
 * Connects the order-success activity's views to its fields and handlers, and clears them on
 * unbind. After the base binder runs, each id is looked up in source as a required view and cast
 * to its field's type. Five views get debounced click listeners, the grid gets an item-click
 * listener, and the containers and prompt text are bound as plain fields. The billboard,
 * main-service and grid-head views share one handler, onViewClicked, which receives the clicked
 * view.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class OrderSuccessActivity$$ViewBinder<T extends com.zallalio.ayb.view.activity.OrderSuccessActivity>
    extends
      BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id throws from findRequiredView, and a view whose class differs from the field
    // type fails in castView, so the layout must supply every id bound here with a matching view
    // class.
    target.successText = finder.castView(finder.findRequiredView(source, R.id.success_text, "field 'successText'"), R.id.success_text, "field 'successText'");
    target.successSubText = finder.castView(finder.findRequiredView(source, R.id.success_sub_text, "field 'successSubText'"), R.id.success_sub_text, "field 'successSubText'");
    view = finder.findRequiredView(source, R.id.tv_go_home_page, "field 'tvGoHomePage' and method 'onHomePageClick'");
    target.tvGoHomePage = finder.castView(view, R.id.tv_go_home_page, "field 'tvGoHomePage'");
    // A second tap that arrives before clicks are re-enabled on the main thread is dropped, so
    // navigation from this link does not fire twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onHomePageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_order_detail, "field 'tvGoOrderDetail' and method 'onOrderDetail'");
    target.tvGoOrderDetail = finder.castView(view, R.id.tv_go_order_detail, "field 'tvGoOrderDetail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onOrderDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.imgBillBoard, "field 'imgBillBoard' and method 'onViewClicked'");
    target.imgBillBoard = finder.castView(view, R.id.imgBillBoard, "field 'imgBillBoard'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed on because three different views share this handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rivMainService, "field 'rivMainService' and method 'onViewClicked'");
    target.rivMainService = finder.castView(view, R.id.rivMainService, "field 'rivMainService'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.llMainService = finder.castView(finder.findRequiredView(source, R.id.llMainService, "field 'llMainService'"), R.id.llMainService, "field 'llMainService'");
    view = finder.findRequiredView(source, R.id.hhivGridHead, "field 'hhivGridHead' and method 'onViewClicked'");
    target.hhivGridHead = finder.castView(view, R.id.hhivGridHead, "field 'hhivGridHead'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sgvRelService, "field 'sgvRelService' and method 'onGridItemClicked'");
    target.sgvRelService = finder.castView(view, R.id.sgvRelService, "field 'sgvRelService'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // All four item-click arguments are forwarded unchanged: parent, row view, position and
          // row id.
          target.onGridItemClicked(p0, p1, p2, p3);
        }
      });
    target.llGridHead = finder.castView(finder.findRequiredView(source, R.id.llGridHead, "field 'llGridHead'"), R.id.llGridHead, "field 'llGridHead'");
    target.llRelService = finder.castView(finder.findRequiredView(source, R.id.llRelService, "field 'llRelService'"), R.id.llRelService, "field 'llRelService'");
    target.tvPrompt = finder.castView(finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'"), R.id.tv_prompt, "field 'tvPrompt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Drops the activity's references to all twelve bound views after the base binder has released
    // its own.
    target.successText = null;
    target.successSubText = null;
    target.tvGoHomePage = null;
    target.tvGoOrderDetail = null;
    target.imgBillBoard = null;
    target.rivMainService = null;
    target.llMainService = null;
    target.hhivGridHead = null;
    target.sgvRelService = null;
    target.llGridHead = null;
    target.llRelService = null;
    target.tvPrompt = null;
  }
}
