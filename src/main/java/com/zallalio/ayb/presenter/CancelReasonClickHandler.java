/*
 * Handles a picked cancel reason by cancelling the presenter's pending intention order through its
 * order model, using the presenter's package-visible fields. Loading is shown before the call and
 * hidden on both outcomes. On success it shows a toast and reloads the list; on failure it shows
 * the model's message.
 */
package com.zallalio.ayb.presenter;

import com.zallalio.ayb.model.OrderModelCallbacks;
import com.zallalio.ayb.model.bean.dto.CancelDto;
import com.zallalio.ayb.widget.BottomPushPopupWindow;

/**
 * 选了取消原因：取消意向订单，成功后刷新列表
 */
class CancelReasonClickHandler implements BottomPushPopupWindow.PopupItemClickListener {

    private final IntentionOrderPresenter presenter;

    CancelReasonClickHandler(IntentionOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(CancelDto.CancelReasonsBean reason, boolean showConfirmDialog) {
        // Does nothing without a reason or a chosen order, and no loading is shown in that case.
        if (reason == null || presenter.cancelOrderId == null) {
            return;
        }
        presenter.display.showLoading();
        presenter.mOrderModel.cancelIntentionOrder(presenter.cancelOrderId, reason.getKey(), new OrderModelCallbacks.OrderListener() {
            @Override
            public void onSucceed(Object data) {
                presenter.display.hideLoading();
                presenter.display.showToast("订单已取消");
                // Reloads the list so the cancelled order's new state appears.
                presenter.refreshData();
            }

            @Override
            public void onFailed(String msg) {
                presenter.display.hideLoading();
                presenter.display.showToast(msg);
            }
        });
    }
}
