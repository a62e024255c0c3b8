/*
 * Loads one status tab's intention orders through an order model and builds the cancel-reason
 * choices for a bottom popup. The owning view sets the status and cancel reasons first, then calls
 * init, which shows loading and requests orders for that status; the result goes to a handler
 * built with this presenter. cancelOrderPop records the order code, asks the view for a popup,
 * turns each configured reason into a key and description pair and attaches a reason click handler
 * that is also built with this presenter.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.OrderModelCallbacks;
import com.zallalio.ayb.model.bean.IntentionConf;
import com.zallalio.ayb.model.bean.dto.CancelDto;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.OrderListView;
import com.zallalio.ayb.widget.BottomPushPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 意向客户订单Presenter
 */
public class IntentionOrderPresenter extends BasePresenter {

    OrderModel mOrderModel;
    OrderListView mView;

    private List<IntentionConf.ConfBean> mCancelReasonList;

    private String mOrderStatus;

    public IntentionOrderPresenter(PresenterDisplay presenterContext, OrderListView view) {
        super(presenterContext);
        this.mView = view;
        this.mOrderModel = new OrderModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        display.showLoading();
        refreshData();
    }

    /**
     * Shows loading again even when reached from init, which has just done so; the status sent is
     * whatever setOrderStatus last stored, null if it was never called.
     */
    final void refreshData() {
        display.showLoading();
        mOrderModel.loadIntentionOrders(mOrderStatus, listener);
    }

    private OrderModelCallbacks.OrderListener listener = new IntentionOrderLoadHandler(this);


    public void setOrderStatus(String mOrderStatus) {
        this.mOrderStatus = mOrderStatus;
    }

    public void setCancelReasonList(List<IntentionConf.ConfBean> mCancelReasonList) {
        this.mCancelReasonList = mCancelReasonList;
    }


    private BottomPushPopupWindow bottomPushPopupWindow;
    /**
     * Order code saved by cancelOrderPop for the most recent cancel request.
     */
    String cancelOrderId;

    /**
     * 点击取消订单弹出框
     *
     * @param orderCode
     */
    public void cancelOrderPop(String orderCode) {
        cancelOrderId = orderCode;
        bottomPushPopupWindow = mView.createPopup();
        List<CancelDto.CancelReasonsBean> list = new ArrayList<>();
        // Needs setCancelReasonList to have been called with a non-null list; each reason's value
        // becomes the key and its name the description, in list order.
        for (int i = 0, size = mCancelReasonList.size(); i < size; i++) {
            IntentionConf.ConfBean conf = mCancelReasonList.get(i);
            CancelDto.CancelReasonsBean c = new CancelDto.CancelReasonsBean();
            c.setKey(conf.value);
            c.setDesc(conf.name);
            list.add(c);
        }
        bottomPushPopupWindow.adapter.setData(list);
        bottomPushPopupWindow.setItemClickListener(cancleReasonClickListener, false);
    }

    private BottomPushPopupWindow.PopupItemClickListener cancleReasonClickListener = new CancelReasonClickHandler(this);
}
