/*
 * Drives the payment page for an order. init reads the order id, service name and an isIntentOrder
 * flag from the intent extras. The flag picks the title and the submit path: an intent order
 * creates a payment through OrderModel3 and its callback, and any other order submits an addition
 * through OrderModel, which answers through the ValueAddedListener methods. Both paths show
 * progress on submit, hide it in each result and open the order page built by OrderIntentBuilder,
 * with the tag "intentOrder" or "Addition". Payment events received over the event bus close the
 * page.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.util.OrderIntentBuilder;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.event.OrderPayEvent;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.AdditionRequest;
import com.zallalio.ayb.request.CreatePaymentRequest;
import com.zallalio.ayb.view.AdditionView;

public class AdditionPresenter extends BasePresenter implements OrderModel.ValueAddedListener{

    private static final String ORDER_ID = "orderID";
    private static final String SCODE_NAME = "scodeName";
    private static final String IS_INTENT_ORDER = "isIntentOrder";

    private String orderID;
    private String scodeName;
    private boolean isIntentOrder;

    private OrderModel zengzhiModel;
    private AdditionView mAddView;
    private OrderModel3 orderModel;

    public AdditionPresenter(PresenterDisplay display, AdditionView additionView) {
        super(display);
        mAddView = additionView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        orderID = intent.getStringExtra(ORDER_ID);
        scodeName = intent.getStringExtra(SCODE_NAME);
        // Defaults to false, so an intent without this extra takes the addition path.
        isIntentOrder = intent.getBooleanExtra(IS_INTENT_ORDER, false);
        if(isIntentOrder){
            mAddView.setTitleText("订单支付");
            // The tip is hidden only for intent orders; the addition title keeps it.
            mAddView.hideTip();
        }else {
            mAddView.setTitleText("支付增项费用");
        }
        mAddView.showOrderId(String.format("订单编号：%s", orderID));
        mAddView.showScodeName(scodeName);
        zengzhiModel = new OrderModel();
        // This presenter receives the addition results; destroy clears the listener again.
        zengzhiModel.setListener(this);
        orderModel = new OrderModel3();
    }

    public void submitClick(String province, String city){
        // With no order id, submitting does nothing, not even show progress.
        if(orderID != null) {
            display.showProgress();
            if(isIntentOrder){
                createPayment(province, city);
            }else {
                zengzhiModel.submitAddition(orderID, province, city);
            }
        }
    }

    public void createPayment(String province, String city){
        orderModel.createPayment(province, orderID, city, new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object o) {
                display.hideProgress();
                handleEntity((CreatePaymentRequest.Response) o);
            }

            public void handleEntity(CreatePaymentRequest.Response response) {
                // A response without an order hides the progress but opens no page and shows no
                // message.
                if(response.order != null) {
                    OrderInfoDto order = response.order;
                    // The "intentOrder" tag marks a page opened from the intent-order payment; the
                    // addition path uses "Addition".
                    display.startPage(OrderIntentBuilder.build(order, "intentOrder"));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                display.hideProgress();
                display.showToast(msg);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                display.hideProgress();
                display.showToast(errorInfo.message);
            }
        });
    }

    @Override
    public void onGetOrderSucceed(AdditionRequest.OrderInfo info) {
        display.hideProgress();
        // Reached after submitAddition succeeds; progress is hidden before the order page opens.
        display.startPage(OrderIntentBuilder.build(info.order, "Addition"));
    }

    @Override
    public void onGetOrderFailed(String msg) {
        display.hideProgress();
        display.showToast(msg);
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
        // The listener is cast to ValueAddedListener so that null matches that overload of
        // setListener.
        zengzhiModel.setListener((OrderModel.ValueAddedListener) null);
    }

    /**************************EventBus************************/
    public void onEventMainThread(OrderPayEvent event){
        // An OrderPayEvent or a PaySuccessEvent closes this page once payment moves on.
        display.finishPage();
    }

    public void onEventMainThread(PaySuccessEvent event){
        display.finishPage();
    }
}
