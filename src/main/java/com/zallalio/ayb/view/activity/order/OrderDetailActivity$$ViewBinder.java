/*
 * Wires the order-detail screen's views into an OrderDetailActivity and clears them again on
 * teardown. bind first lets the base binder fill the inherited fields. It then looks up each id
 * with findRequiredView, casts the view to the field's declared type where that type is narrower
 * than View, and stores it on the target. The txtCancel view also gets a debounced click listener
 * that calls cancelOrder. unbind nulls the same fields after the base class has cleared its own,
 * so the field lists in bind and unbind must be changed together.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target is final because the anonymous click listener at the end captures it. findRequiredView
   * throws with the given description when an id is not found under source, so every id listed
   * here must exist in the activity's layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.txtOrderCode, "field 'txtOrderCode'");
    target.txtOrderCode = finder.castView(view, R.id.txtOrderCode, "field 'txtOrderCode'");
    view = finder.findRequiredView(source, R.id.txtOrderState, "field 'txtOrderState'");
    target.txtOrderState = finder.castView(view, R.id.txtOrderState, "field 'txtOrderState'");
    // The layout id txtName is stored in the field txtBuyer. The description string names the
    // field rather than the id, so a lookup error reports txtBuyer.
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtBuyer'");
    target.txtBuyer = finder.castView(view, R.id.txtName, "field 'txtBuyer'");
    view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txtPhone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    view = finder.findRequiredView(source, R.id.viewOrderInfo, "field 'orderModuleGroup'");
    target.orderModuleGroup = finder.castView(view, R.id.viewOrderInfo, "field 'orderModuleGroup'");
    view = finder.findRequiredView(source, R.id.txtTimeTip, "field 'txtTimeTip'");
    target.txtTimeTip = finder.castView(view, R.id.txtTimeTip, "field 'txtTimeTip'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    // Fields declared as plain View take the found view directly, with no cast.
    view = finder.findRequiredView(source, R.id.llAdditionModule, "field 'llAdditionModule'");
    target.llAdditionModule = view;
    view = finder.findRequiredView(source, R.id.rlAdditionInfo, "field 'rlAdditionInfo'");
    target.rlAdditionInfo = view;
    view = finder.findRequiredView(source, R.id.rlPayAddition, "field 'rlPayAddition'");
    target.rlPayAddition = view;
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txtRefund, "field 'txtRefund'");
    target.txtRefund = finder.castView(view, R.id.txtRefund, "field 'txtRefund'");
    view = finder.findRequiredView(source, R.id.txtDisc, "field 'txtDisc'");
    target.txtDisc = finder.castView(view, R.id.txtDisc, "field 'txtDisc'");
    // The layout id relBottomView is stored in the field bottonView, whose name is used as it
    // stands in the description.
    view = finder.findRequiredView(source, R.id.relBottomView, "field 'bottonView'");
    target.bottonView = view;
    view = finder.findRequiredView(source, R.id.llOrderContent, "field 'llOrderContent'");
    target.llOrderContent = view;
    view = finder.findRequiredView(source, R.id.txtCommentTime, "field 'txtCommentTime'");
    target.txtCommentTime = finder.castView(view, R.id.txtCommentTime, "field 'txtCommentTime'");
    view = finder.findRequiredView(source, R.id.txtGrade, "field 'txtGrade'");
    target.txtGrade = finder.castView(view, R.id.txtGrade, "field 'txtGrade'");
    view = finder.findRequiredView(source, R.id.txtCommentContent, "field 'txtCommentContent'");
    target.txtCommentContent = finder.castView(view, R.id.txtCommentContent, "field 'txtCommentContent'");
    view = finder.findRequiredView(source, R.id.sgvCommentPic, "field 'sgvCommentPic'");
    target.sgvCommentPic = finder.castView(view, R.id.sgvCommentPic, "field 'sgvCommentPic'");
    view = finder.findRequiredView(source, R.id.llCommentAnswer, "field 'llCommentAnswer'");
    target.llCommentAnswer = view;
    view = finder.findRequiredView(source, R.id.txtCommentAnswer, "field 'txtCommentAnswer'");
    target.txtCommentAnswer = finder.castView(view, R.id.txtCommentAnswer, "field 'txtCommentAnswer'");
    view = finder.findRequiredView(source, R.id.llCommentModule, "field 'llCommentModule'");
    target.llCommentModule = finder.castView(view, R.id.llCommentModule, "field 'llCommentModule'");
    // txtCancel is both stored in a field and given a click handler, so its description names the
    // method as well.
    view = finder.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'cancelOrder'");
    target.txtCancel = finder.castView(view, R.id.txtCancel, "field 'txtCancel'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // a later main-thread pass, so a rapid double tap calls cancelOrder only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.cancelOrder();
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listener set on txtCancel in bind is
   * left on the view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.txtOrderCode = null;
    target.txtOrderState = null;
    target.txtBuyer = null;
    target.txtPhone = null;
    target.txtAddress = null;
    target.orderModuleGroup = null;
    target.txtTimeTip = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llAdditionModule = null;
    target.rlAdditionInfo = null;
    target.rlPayAddition = null;
    target.txtAmount = null;
    target.txtRefund = null;
    target.txtDisc = null;
    target.bottonView = null;
    target.llOrderContent = null;
    target.txtCommentTime = null;
    target.txtGrade = null;
    target.txtCommentContent = null;
    target.sgvCommentPic = null;
    target.llCommentAnswer = null;
    target.txtCommentAnswer = null;
    target.llCommentModule = null;
    target.txtCancel = null;
  }
}
