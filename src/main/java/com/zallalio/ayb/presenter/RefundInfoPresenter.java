/*
 * Shows refund details for one order, taking its id, flowType and cancel reason key from the
 * intent. init starts the refund-info load on RefundInfoModel, and its callback hands the result
 * and flowType to the view. cancelOrder sends a cancel request through OrderModel using the reason
 * key. Any BaseOrderEvent on EventBus closes the screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.RefundInfoModel;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.event.BaseOrderEvent;
import com.zallalio.ayb.model.bean.shell.RefundInfoShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.RefundInfoView;

import de.greenrobot.event.EventBus;

@Deprecated
public class RefundInfoPresenter extends BasePresenter implements OrderModel.OrderListListener, RefundInfoModel.RefundInfoListener {

    private RefundInfoView refundInfoView;
    private RefundInfoModel refundInfoModel;
    private String orderId;
    /**
     * Not used in any request; it is only passed to the view together with the refund info.
     */
    private String flowType;
    /**
     * Optional: when it is absent, cancelOrder does nothing.
     */
    private String cancleReasonkey;
    private OrderModel orderModel;

    public RefundInfoPresenter(PresenterDisplay display, RefundInfoView refundInfoView) {
        super(display);
        this.refundInfoView = refundInfoView;
        refundInfoModel = new RefundInfoModel();
    }

    /**
     * EventBus is registered after the orderId check. A missing or empty orderId closes the
     * screen before orderModel is created, so it stays null.
     */
    @Override
    public void init(Intent intent) {
        orderId = intent.getStringExtra("orderId");
        flowType = intent.getStringExtra("flowType");
        cancleReasonkey = intent.getStringExtra("cancleReasonkey");
        if (orderId == null || orderId.length() == 0) {
            display.finish();
            return;
        }
        EventBus.getDefault().register(this);
        orderModel = new OrderModel();
        orderModel.setListener(this);
        display.showProgress();
        refundInfoModel.setListener(this);
        refundInfoModel.loadRefundInfo(orderId);
    }

    public void cancelOrder() {
        // orderModel is also only set when init got past the orderId check.
        if (cancleReasonkey != null) {
            //订单取消
            display.showProgress();
            orderModel.cancelOrderRequest(orderId, cancleReasonkey, null);
        }
    }

    @Override
    public void getRefundInfoSuccess(RefundInfoShell refundInfoShell) {
        display.hideProgress();
        refundInfoView.showRefundInfo(refundInfoShell, flowType);
    }

    @Override
    public void getRefundInfoFailed(String error) {
        display.hideProgress();
        display.showToast(error);
    }

    @Override
    public void onOrderCancelSucceed(OrderDto orderDto) {
        // Success only hides progress and leaves the screen open.
        display.hideProgress();
    }

    @Override
    public void onOrderCancelFailed(String msg) {
        display.hideProgress();
        display.showToast(msg);
    }

    public void onEventMainThread(BaseOrderEvent event) {
        display.finish();
    }

    /**
     * Called when the screen is destroyed, however it was closed. Registration is checked because
     * an early finish in init never registers.
     */
    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
