/*
 * Binds PaySuccessActivity's views and click handlers for the layout it inflates. bind runs the
 * base binder first, then looks up each view by id, casts it into the matching field and attaches
 * click or item-click listeners that forward to methods on the activity. unbind clears the same
 * twelve fields after the base unbind. The binding only works if every listed id exists in the
 * layout and each view fits its field's type.
 */
package com.zallalio.ayb.view.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent, and the quoted description names the
   * field or method in that failure message, so every listed id must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.successText = finder.castView(finder.findRequiredView(source, R.id.success_text, "field 'successText'"), R.id.success_text, "field 'successText'");
    target.successSubText = finder.castView(finder.findRequiredView(source, R.id.success_sub_text, "field 'successSubText'"), R.id.success_sub_text, "field 'successSubText'");
    // The view is kept in a local because the same view both fills the field and receives the
    // listener; the description names both so a missing id points at each.
    view = finder.findRequiredView(source, R.id.tv_go_home_page, "field 'tvGoHomePage' and method 'onHomePageClick'");
    target.tvGoHomePage = finder.castView(view, R.id.tv_go_home_page, "field 'tvGoHomePage'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables, so a
    // double tap cannot run onHomePageClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomePageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_order_detail, "field 'tvGoOrderDetail' and method 'onOrderDetail'");
    target.tvGoOrderDetail = finder.castView(view, R.id.tv_go_order_detail, "field 'tvGoOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onOrderDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.imgBillBoard, "field 'imgBillBoard' and method 'onViewClicked'");
    target.imgBillBoard = finder.castView(view, R.id.imgBillBoard, "field 'imgBillBoard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // imgBillBoard, rivMainService and hhivGridHead all forward to onViewClicked with the
        // tapped view, which is how the activity tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rivMainService, "field 'rivMainService' and method 'onViewClicked'");
    target.rivMainService = finder.castView(view, R.id.rivMainService, "field 'rivMainService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.llMainService = finder.castView(finder.findRequiredView(source, R.id.llMainService, "field 'llMainService'"), R.id.llMainService, "field 'llMainService'");
    view = finder.findRequiredView(source, R.id.hhivGridHead, "field 'hhivGridHead' and method 'onViewClicked'");
    target.hhivGridHead = finder.castView(view, R.id.hhivGridHead, "field 'hhivGridHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sgvRelService, "field 'sgvRelService' and method 'onGridItemClicked'");
    target.sgvRelService = finder.castView(view, R.id.sgvRelService, "field 'sgvRelService'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onGridItemClicked(p0, p1, p2, p3);
      }
    });
    target.llGridHead = finder.castView(finder.findRequiredView(source, R.id.llGridHead, "field 'llGridHead'"), R.id.llGridHead, "field 'llGridHead'");
    target.llRelService = finder.castView(finder.findRequiredView(source, R.id.llRelService, "field 'llRelService'"), R.id.llRelService, "field 'llRelService'");
    target.tvPrompt = finder.castView(finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'"), R.id.tv_prompt, "field 'tvPrompt'");
  }

  /**
   * unbind nulls every field that bind assigned so the activity holds no view references
   * afterwards; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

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
