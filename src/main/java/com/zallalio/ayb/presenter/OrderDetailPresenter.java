/*
 * Drives an order detail screen. init reads the "orderID" extra, registers this presenter as the
 * OrderModel listener for detail, list, cancel-confirm and receive callbacks, and requests the
 * detail. A successful load stores the OrderShell, passes it to the view and restarts OrderTimer,
 * whose heartbeat shows the pay countdown from PayCountdownManager. pay, prepay, cancel and the
 * confirm actions read the stored orderShell, so they need a finished load. Order events on the
 * event bus trigger a silent reload, and destroy undoes the event bus registration and the
 * listener wiring done in init.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.DataUtils;
import com.zallalio.ayb.util.ParamUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.PayCountdownManager;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.bean.dto.CancelDto;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.event.BaseOrderEvent;
import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.moudle.OrderTimer;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.OrderDetailsView;
import com.zallalio.ayb.widget.BottomPushPopupWindow;

import java.util.List;

@Deprecated
public class OrderDetailPresenter extends BasePresenter implements OrderModel.OrderListListener, OrderModel.OrderCancelConfirmListener, OrderModel.OrderDetailListener, OrderModel.OrderReceiveListener, OrderTimer.TimerListener, BottomPushPopupWindow.PopupCancelListener {

    private OrderDetailsView orderDetailView;
    private OrderModel orderModel;
    private OrderTimer orderTimer;
    private BottomPushPopupWindow bottomPushPopupWindow;
    private String orderID;
    private OrderShell orderShell;

    /**
     * True only when the intent carries a non-empty "orderID" extra, which init then reads without
     * checking.
     */
    @ParamCheck
    private static boolean checkParamsValid(Intent intent) {

        String orderID = intent.getStringExtra("orderID");

        return !ParamUtils.isEmpty(orderID);

    }

    public OrderDetailPresenter(PresenterDisplay display, OrderDetailsView orderDetailsView) {

        super(display);

        orderDetailView = orderDetailsView;

        orderModel = new OrderModel();

    }

    @Override
    public void init(Intent intent) {

        // Pairs with unregisterEventBus in destroy; while registered, onEventMainThread receives
        // BaseOrderEvent.
        registerEventBus();

        orderID = intent.getStringExtra("orderID");

        // The timer must exist before getOrderDetail runs below, because that method stops it.
        orderTimer = new OrderTimer(this);

        // Each listener set here is cleared in destroy, so the model stops calling back into a
        // destroyed presenter.
        orderModel.setOrderDetailListener((OrderModel.OrderDetailListener) this);
        orderModel.setOrderListListener((OrderModel.OrderListListener) this);
        orderModel.setOrderCancelConfirmListener((OrderModel.OrderCancelConfirmListener) this);
        orderModel.setOrderReceiveListener((OrderModel.OrderReceiveListener) this);

        // true picks the full loading dialog for the first load; event-driven reloads pass false.
        getOrderDetail(true);

    }

    @Override
    public void resume() {

        // If resumed before the first load finishes, heartbeat sees a null orderShell, stops the
        // timer and clears the countdown text.
        orderTimer.start();

    }

    @Override
    public void pause() {

        orderTimer.stop();

    }

    @Override
    public void destroy() {

        unregisterEventBus();

        orderTimer.release();

        orderModel.setOrderDetailListener((OrderModel.OrderDetailListener) null);
        orderModel.setOrderListListener((OrderModel.OrderListListener) null);
        orderModel.setOrderCancelConfirmListener((OrderModel.OrderCancelConfirmListener) null);
        orderModel.setOrderReceiveListener((OrderModel.OrderReceiveListener) null);

    }

    /**
     * Null until onGetOrderDetailSucceed has run once.
     */
    public OrderShell getOrder() {

        return orderShell;

    }

    /**
     * The timer stays stopped during the request and is restarted only by onGetOrderDetailSucceed,
     * so a failed load leaves it stopped.
     */
    public void getOrderDetail(boolean showLoadingDialog) {

        orderTimer.stop();//正在请求详情数据,暂停心跳定时

        if (showLoadingDialog) {

            display.showLoading();

        } else {

            display.showProgress();

        }

        orderModel.requestOrderDetail(orderID);

    }

    public void callService() {

        if (AppCache.isOnlineServiceOpen()) {

            display.openOnlineService();

        } else {

            display.dialServicePhone();

        }

    }

    /**
     * Throws NullPointerException if called before a detail load has stored orderShell; pay below
     * behaves the same.
     */
    public void prepay() {

        display.toPrepay(orderShell.order.getId(), orderShell.order.getScode());

    }

    public void pay() {

        display.toPay(orderShell.order.getId(), orderShell.order.getScode());

    }

    public void comment() {

        display.toComment(orderShell);

    }

    /**
     * Only asks whether cancelling needs confirmation; the reply arrives in
     * onOrderCancelConfirmSucceed or onOrderCancelConfirmFailed.
     */
    public void cancel() {

        display.showProgress();

        orderModel.requestCancelConfirm(orderShell.order);

    }

    /**
     * orderDto only selects the dialog text; flow types other than the two checked give an empty
     * message. The confirm button acknowledges the stored orderShell.order.
     */
    public void goodReceived(final OrderDto orderDto) {

        String flowType = orderDto.getFlowType();

        String message = "";

        if (StringUtils.isEqual(flowType, "AYB_DIANSHANG")) {

            message = "您确定收到商品了吗";

        } else if (StringUtils.isEqual(flowType, "AYB_XIHU")) {

            message = "您确定收到物品了吗";

        }

        display.showDialog("提示", message, "确定", "取消", true, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                display.showProgress();

                orderModel.confirmReceived(orderShell.order);

            }

        }, null);

    }

    @Override
    public void onGetOrderDetailSucceed(OrderShell orderShell) {

        display.hideLoading();

        display.hideProgress();

        // The order is registered with the countdown manager before the timer restarts, so
        // heartbeat can look up its remaining time.
        PayCountdownManager.getInstance().putOrder(orderShell.order);

        this.orderShell = orderShell;

        orderDetailView.showOrder(orderShell);

        orderTimer.start();//重启心跳定时

    }

    /**
     * Any failure reported here closes the screen after showing the message.
     */
    @Override
    public void onGetOrderListFailed(String message) {

        display.hideLoading();

        display.hideProgress();

        display.showToast(message);

        display.finish();

    }

    /**
     * A null reply is treated as a default CancelDto. If isbConfirm is false, the reason popup
     * opens at once with hasConfirmWindow false. Otherwise a dialog shows the tip first, and its
     * yes button opens the popup with true. The popup reports back through onCancleOrderClicked.
     */
    @Override
    public void onOrderCancelConfirmSucceed(CancelDto cancelDto) {

        display.hideProgress();

        final String text_yes = display.getString(R.string.yes);
        String text_no = display.getString(R.string.no);

        if (cancelDto == null) {

            cancelDto = new CancelDto();

        }

        final List<String> cancelReasons = cancelDto.getCancelReasons();

        if (!cancelDto.isbConfirm()) {

            bottomPushPopupWindow = orderDetailView.getCancelPopupWindow();

            bottomPushPopupWindow.reasonAdapter.setData(cancelReasons);

            bottomPushPopupWindow.show(this, false);

        } else {

            String tip = cancelDto.getTip();

            display.showDialog("取消订单", tip, text_yes, text_no, true, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    bottomPushPopupWindow = orderDetailView.getCancelPopupWindow();

                    bottomPushPopupWindow.reasonAdapter.setData(cancelReasons);

                    bottomPushPopupWindow.show(OrderDetailPresenter.this, true);

                }

            }, null);

        }

    }

    @Override
    public void onOrderCancelConfirmFailed(String message) {

        display.showToast(message);

        display.hideProgress();

    }

    @Override
    public void onOrderCancelSucceed(OrderDto orderDto) {

        display.hideProgress();

    }

    @Override
    public void onOrderCancelFailed(String message) {

        display.showToast(message);

        display.hideProgress();

    }

    @Override
    public void OrderReceivedConfirmSucceed() {

        display.hideProgress();

    }

    @Override
    public void OrderReceivedConfirmFailed(String message) {

        display.showToast(message);

        display.hideProgress();

    }

    /**
     * Only prepay orders (getIsPrepay() == 1) in status 101, 301, 401 or 501 keep ticking. Every
     * other case, including a missing order, stops the timer and clears the countdown text.
     */
    @Override
    public void heartbeat() {

        if (orderShell != null && orderShell.order != null) {

            if (orderShell.order.getIsPrepay() == 1) {//只有需要预支的订单才进行心跳跳转

                switch (orderShell.order.getStatus()) {

                    case 101://仅针对这组数字的订单状态才进行心跳

                    case 301:

                    case 401:

                    case 501:

                        // final so the Runnable below can capture it.
                        final long lastTime;

                        lastTime = PayCountdownManager.getInstance().getRemainingTime(orderShell.order.getId());

                        display.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                orderDetailView.showRemainingTime(PayCountdownManager.formatRemainingTime(lastTime));

                            }

                        });

                        // A negative remaining time stops the timer. Only values other than -1
                        // also send a timeout notice: -5 stops and notifies, while -1 only stops.
                        if (lastTime < 0) {

                            orderTimer.stop();

                            if (lastTime != -1) {

                                DataUtils.notifyOrderTimeout(orderShell.order);

                            }

                        }

                        break;

                    default:

                        orderTimer.stop();

                        display.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                orderDetailView.showRemainingTime("");

                            }

                        });

                        break;

                }

            } else {

                orderTimer.stop();

                display.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        orderDetailView.showRemainingTime("");

                    }

                });

            }

        } else {

            orderTimer.stop();

            display.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    orderDetailView.showRemainingTime("");

                }

            });

        }

    }

    /**
     * Any order event reloads the detail with the small progress indicator instead of the loading
     * dialog.
     */
    public void onEventMainThread(BaseOrderEvent event) {

        getOrderDetail(false);//静默刷新

    }

    /**
     * With a confirm window, the reason is handed to the cancel-confirm screen with orderID and
     * the flow type. Without one, the order is cancelled directly and the result comes to
     * onOrderCancelSucceed or onOrderCancelFailed.
     */
    @Override
    public void onCancleOrderClicked(String reason, boolean hasConfirmWindow) {

        if (hasConfirmWindow) {

            display.toCancelConfirm(orderID, orderShell.order.getFlowType(), reason);

        } else {

            display.showProgress();

            orderModel.cancelOrder(orderShell.order.getId(), reason, null);

        }

    }

}
