/*
 * Wires the order-detail screen's view fields and one click handler to the inflated layout, and
 * clears those fields again on unbind. bind lets the parent binder attach the base activity's
 * views first. It then looks up each view by id in source, casting it to the field's declared type
 * where that is narrower than View and assigning it directly otherwise. unbind mirrors this: it
 * calls the parent, then nulls every field that bind set, so the activity keeps no view references
 * afterwards.
 */
package com.zallalio.ayb.view.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.order.OrderDetailGroup;

public class BaseOrderDetailActivity$$ViewBinder<T extends BaseOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail at
   * once instead of leaving a null field for later code to reach. The quoted description names the
   * field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base activity's own bindings are in place before this screen's are added.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.txtOrderCode, "field 'txtOrderCode'");
    target.txtOrderCode = finder.castView(view, R.id.txtOrderCode, "field 'txtOrderCode'");
    view = finder.findRequiredView(source, R.id.txtOrderState, "field 'txtOrderState'");
    target.txtOrderState = finder.castView(view, R.id.txtOrderState, "field 'txtOrderState'");
    view = finder.findRequiredView(source, R.id.txtBuyer, "field 'txtBuyer'");
    target.txtBuyer = finder.castView(view, R.id.txtBuyer, "field 'txtBuyer'");
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
    // The id and the field name differ here: viewOrderInfo in the layout fills orderDetailGroup,
    // and castView requires that view to be an OrderDetailGroup.
    view = finder.findRequiredView(source, R.id.viewOrderInfo, "field 'orderDetailGroup'");
    target.orderDetailGroup = finder.castView(view, R.id.viewOrderInfo, "field 'orderDetailGroup'");
    view = finder.findRequiredView(source, R.id.txtTimeTip, "field 'txtTimeTip'");
    target.txtTimeTip = finder.castView(view, R.id.txtTimeTip, "field 'txtTimeTip'");
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    // Container views typed as plain View need no cast and are assigned as found.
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
    // The id relBottomView fills the field bottonView, the bar holding btnLeft and btnRight that
    // setButtonTexts shows or hides.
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
    // txtPayAddition has no field; it is looked up only to attach a click handler that forwards to
    // the activity's payAddition. DebouncingOnClickListener drops further taps that arrive before
    // the pending click is handled, so rapid repeated taps reach payAddition once rather than
    // several times.
    view = finder.findRequiredView(source, R.id.txtPayAddition, "method 'payAddition'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.payAddition();
        }
      });
  }

  @Override public void unbind(T target) {
    // Parent state is cleared first, then this screen's fields. The click listener on
    // txtPayAddition is not removed and stays on that view.
    super.unbind(target);

    target.txtOrderCode = null;
    target.txtOrderState = null;
    target.txtBuyer = null;
    target.txtAddress = null;
    target.orderDetailGroup = null;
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
  }
}
