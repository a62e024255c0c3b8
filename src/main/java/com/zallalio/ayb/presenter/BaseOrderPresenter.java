/*
 * Drives an order detail screen. It reads the order id, channel and uuid from the launching
 * Intent, loads the cancel tip and the order detail, and then turns user actions (pay, confirm
 * receipt, cancel, reorder, comment, call the service person) and bus events into page starts,
 * popups or detail reloads. orderDto is never assigned here: pay, cancel, reorder and the
 * countdown read whatever a subclass stores in it through getOrderDetail. The OrderTimer created
 * in init calls heartbeat on each tick. Each tick decides from the channel and order status
 * whether to show a payment countdown, and when the countdown runs out it swaps the buttons to a
 * cancel action. init must run before resume, pause and destroy, since it creates the timer and
 * model they use.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.OrderIntentBuilder;
import com.zallalio.ayb.util.ParamUtils;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.AppInit;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.PayCountdownManager;
import com.zallalio.ayb.model.bean.CallHeroPhoneEntity;
import com.zallalio.ayb.model.bean.OrderDetailCellEntity;
import com.zallalio.ayb.model.bean.dto.CancelDto;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.dto.OrderCancelDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.event.HomeEvent;
import com.zallalio.ayb.model.bean.event.OrderCancelEvent;
import com.zallalio.ayb.model.bean.event.OrderCommentEvent;
import com.zallalio.ayb.model.bean.event.OrderReceivedEvent;
import com.zallalio.ayb.model.bean.event.OrderSuccessEvent;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.model.bean.event.PaymentSucEvent;
import com.zallalio.ayb.model.bean.event.RefreshOrderDetailEvent;
import com.zallalio.ayb.model.bean.order.OrderModules;
import com.zallalio.ayb.moudle.OrderTimer;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.OrderView;
import com.zallalio.ayb.widget.AlertPopup;
import com.zallalio.ayb.widget.order.CancelOrderPopupWindow;

import java.util.List;

public abstract class BaseOrderPresenter extends BasePresenter implements OrderTimer.OrderTimerListener {
    /**
     * CANCEL_ORDER is the key handed to showLeftButton when the payment countdown runs out, so the
     * left button dispatches a cancel.
     */
    protected final String CANCEL_ORDER = "cancel";
    protected final String PAY = "pay";
    protected final String PAY_PREMENT = "payPrement";
    protected final String CUSTOMER = "customer";
    protected final String COMMENT = "comment";
    protected final String RECEIVED = "received";

    /**
     * Receives the countdown tip and the button changes that heartbeat posts.
     */
    protected OrderView mView;

    protected OrderModel3 orderModel;
    protected OrderTimer orderTimer;
    /**
     * Created once in the constructor and returned as is by convert.
     */
    protected OrderModules modules;
    /**
     * Built on the first cancel() and reused after that, so its channel settings and cancel tip
     * are fixed at that moment.
     */
    protected CancelOrderPopupWindow cancelPop;
    protected UserOrderDto orderDto;

    protected String uuid;
    protected String orderID;
    protected String fromChannel;
    /**
     * Filled asynchronously by getCancelTip. It stays null until the tip arrives or if loading
     * fails.
     */
    private String cancelTips;

    public BaseOrderPresenter(PresenterDisplay display, OrderView mView) {
        super(display);
        this.mView = mView;
        modules = new OrderModules();
    }

    /**
     * True only when both the orderID and fromChannel extras are non-empty; uuid is not part of
     * the check.
     */
    @ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        String orderId = intent.getStringExtra("orderID");
        String fromChannel = intent.getStringExtra("fromChannel");

        return !ParamUtils.isAnyEmpty(orderId, fromChannel);
    }

    /**
     * Extras must be read before the two loads at the end, because both send orderID and
     * fromChannel.
     */
    @Override
    public void init(Intent bundle) {
        registerEventBus();
        AppInit.ensureReady();
        orderID = bundle.getStringExtra("orderID");
        fromChannel = bundle.getStringExtra("fromChannel");
        uuid = bundle.getStringExtra("uuid");

        // The timer and model are created only when null, so a repeated init keeps the existing
        // instances.
        if (orderTimer == null)
            orderTimer = new OrderTimer(this);
        if (orderModel == null) {
            orderModel = new OrderModel3();
        }
        getCancelTip();
        getOrderDetail();
    }

    @Override
    public void resume() {
        // The timer ticks, and so heartbeat runs, only between resume and pause.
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
        orderModel.setCancelTipListener(null);
    }

    public abstract void getOrderDetail();

    /**
     * Does nothing until orderDto, its orderRecord and orderType are all present. It differs from
     * payPrement only in the page name given to the intent builder.
     */
    public void pay() {
        if (orderDto != null && orderDto.orderRecord != null && orderDto.orderRecord.orderType != null) {
            display.startPage(OrderIntentBuilder.build(orderID, orderDto.orderRecord.orderType, fromChannel, "PayOrder"));
        }
    }

    public void payPrement() {
        if (orderDto != null && orderDto.orderRecord != null && orderDto.orderRecord.orderType != null) {
            display.startPage(OrderIntentBuilder.build(orderID, orderDto.orderRecord.orderType, fromChannel, "Payment"));
        }
    }

    /**
     * 增项支付
     */
    public void onPayAdditionClick() {
        // Needs only the order record, from which it takes scodeName for the add-item page.
        if (orderDto != null && orderDto.orderRecord != null) {
            display.goAddNewItem(orderDto.orderRecord.scodeName, orderID);
        }
    }

    public void comment() {
        display.startComment(orderID, fromChannel, uuid);
    }

    public void received() {
        received(null);
    }

    /**
     * An empty fromChannel returns with no popup. The three listed channels get their own
     * confirmation question and any other channel gets an empty message. feeReason is sent as
     * given, which is null when it comes from the no-argument overload. On success the receipt is
     * only tracked, not reloaded. An error with a code shows the server message and reloads the
     * detail. A network failure shows a generic toast without reloading.
     */
    public void received(String feeReason) {
        // 决定提示文案
        if (StringUtils.isEmpty(fromChannel)) {
            return;
        }
        String tips = "";
        switch (fromChannel) {
            case "ORDER_WASHCARE":
                tips = "您确定收到物品了吗?";
                break;
            case "ORDER_DIANSHANG":
                tips = "您确定收到商品了吗?";
                break;
            case "ORDER_DIANSHANG_V2":
                tips = "您确认收到了该包裹对应的物品吗?";
                break;
            default:
                break;
        }
        final String tipReceived = tips;
        // Posted with runOnUiThread so the popup is built on the main thread whichever thread
        // calls received.
        display.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertPopup pop = AlertPopup.create(display.getActivity());
                pop.setTitle("提示");
                pop.setMessage(tipReceived);
                pop.setNegativeButton("取消", null);
                pop.setPositiveButton("确认", new AlertPopup.AlertPopupListener() {
                    @Override
                    public void onClick(AlertPopup popup) {
                        display.showLoading();
                        orderModel.confirmReceived(orderID, feeReason, fromChannel, new ModelCallbacks.ResultCallback() {
                            @Override
                            public void onSucceed(Object data) {
                                EventTracker.onOrderReceived();
                                display.hideLoading();
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                ToastUtils.INSTANCE.show(errorMsg);
                                getOrderDetail();
                                display.hideLoading();
                            }

                            @Override
                            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                                ToastUtils.INSTANCE.show("服务器异常");
                                display.hideLoading();
                            }
                        });
                    }
                });
                // 17 is Android's Gravity.CENTER, so the message text is centred.
                pop.getMessageView().setGravity(17);
                pop.show();
            }
        });
    }

    public void setBottomView() {

    }

    public OrderModules convert() {
        return modules;
    }

    /**
     * 详情页的信息格子，由各类订单给出
     */
    public List<OrderDetailCellEntity> convertData() {
        return null;
    }

    /**
     * Service radios are shown for every channel except ORDER_DIANSHANG_V2, and detail mode is on
     * only for ORDER_SIGN. The cancel tip is copied in only when the popup is first built. If the
     * tip arrives after the first cancel(), the reused popup never shows it.
     */
    public void cancel() {
        if (cancelPop == null) {
            cancelPop = new CancelOrderPopupWindow(display) {
                @Override
                protected void onReorder() {
                    reorders();
                }

                @Override
                protected void onGoHome() {
                    EventTracker.backToHome();
                }

                @Override
                protected void onCancel(String courseFeedback) {
                    cancelOrder(courseFeedback);
                }
            };
            if (!StringUtils.isEqual(fromChannel, "ORDER_DIANSHANG_V2")) {
                cancelPop.showServiceRadios();
            }
            cancelPop.setDetailMode(TextUtils.equals(fromChannel, "ORDER_SIGN"));
            cancelPop.setCancelTip(cancelTips);
        }
        cancelPop.show();
    }

    /**
     * Errors are ignored, which leaves cancelTips null.
     */
    private void getCancelTip() {
        orderModel.loadCancelTip(orderID, fromChannel, new OrderModel3.CancelTipListener() {
            @Override
            public void onTip(CancelDto data) {
                cancelTips = data.getTip();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Requires a loaded orderDto with its orderRecord, since both are read without a check.
     */
    public void reorders() {
        String scodeName = orderDto.orderRecord.scodeName;
        String scode = orderDto.orderRecord.scode;
        EventTracker.backToHome();
        display.startReorder(scodeName, scode);
    }

    /**
     * Results are applied only while the display is active. Every outcome reloads the detail so
     * the screen follows the server's state, and the popup switches to its success or error view.
     */
    private void cancelOrder(String courseFeedback) {
        isCanceling = true;
        cancelPop.showLoading();
        orderModel.cancelOrder(orderID, fromChannel, courseFeedback, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object data) {
                OrderCancelDto orderCancelDto = (OrderCancelDto) data;
                if (display.isActive()) {
                    getOrderDetail();
                    EventTracker.onOrderCanceled(orderID);
                    cancelPop.showSucceed();
                    isCanceling = false;
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (display.isActive()) {
                    getOrderDetail();
                    cancelPop.showError();
                    isCanceling = false;
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                if (display.isActive()) {
                    getOrderDetail();
                    cancelPop.showError();
                    isCanceling = false;
                }
            }
        });
    }

    /**
     * Runs on each OrderTimer tick and does nothing until orderDto with its record is loaded and
     * fromChannel is non-empty. Each channel checks the status field of its own detail object, and
     * the countdown continues only while that field equals the value listed for the channel. A
     * missing detail object or any unlisted channel hides the countdown. View changes are posted
     * to the display and applied only while it is still active.
     */
    @Override
    public void heartbeat() {
        // 如果订单已不处于待支付状态，就不再进行倒计时
        boolean finishTask = false;
        if (orderDto != null && orderDto.orderRecord != null && !StringUtils.isEmpty(fromChannel)) {
            switch (fromChannel) {
                case "ORDER_WASHCARE":
                    finishTask = !(orderDto.orderWashCare != null && orderDto.orderWashCare.orderDetail != null
                            && StringUtils.isEqual(orderDto.orderWashCare.orderDetail.statusCode, "501"));
                    break;
                case "ORDER_DIANSHANG":
                case "ORDER_DIANSHANG_V2":
                    finishTask = !(orderDto.orderDianShang != null && orderDto.orderDianShang.orderDetail != null
                            && StringUtils.isEqual(orderDto.orderDianShang.orderDetail.statusCode, "401"));
                    break;
                case "ORDER_OC":
                    finishTask = !(orderDto.orderOC != null && orderDto.orderOC.orderDetail != null
                            && StringUtils.isEqual(orderDto.orderOC.orderDetail.status, "10"));
                    break;
                default:
                    finishTask = true;
                    break;
            }
            if (finishTask) {
                // 隐藏倒计时
                display.post(new Runnable() {
                    @Override
                    public void run() {
                        if (display.isActive()) {
                            mView.setTimeTip(null);
                        }
                    }
                });
            } else {
                // 显示倒计时
                final long countdown = PayCountdownManager.getInstance().getRemainingTime(orderID);
                display.post(new Runnable() {
                    @Override
                    public void run() {
                        if (display.isActive()) {
                            mView.setTimeTip(PayCountdownManager.formatRemaining("请在%s内完成支付", countdown));
                        }
                    }
                });
                // 超时以后
                if (countdown < 0) {
                    orderTimer.stop();
                    display.post(new Runnable() {
                        @Override
                        public void run() {
                            if (display.isActive()) {
                                // 清除支付模块
                                mView.setTimeTip(null);
                                // 设置取消按钮名字
                                mView.showRightButton(ResourceUtils.getString(R.string.button_cancel_order));
                                // 分发点击
                                mView.showLeftButton(CANCEL_ORDER);
                            }
                        }
                    });
                    if (countdown != -1) {
                        EventTracker.onOrderTimeout(orderDto, true);
                    }
                }
            }
        }
    }

    /**
     * The message formats total and lefted into the linkman_tip string in that order. The negative
     * button opens online service and the positive button has no listener of its own. The popup
     * can be dismissed.
     */
    protected void showNotCallHeroPopup(final int total, final int lefted) {
        display.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertPopup pop = AlertPopup.create(display.getActivity());
                pop.setTitle(ResourceUtils.getString(R.string.tips_text));
                pop.setMessage(String.format(ResourceUtils.getString(com.zallalio.ayb.R.string.linkman_tip), total, lefted));
                pop.setNegativeButton(ResourceUtils.getString(R.string.contact_online_customer), new AlertPopup.AlertPopupListener() {
                    @Override
                    public void onClick(AlertPopup popup) {
                        display.startOnlineService();
                    }
                });
                pop.setPositiveButton(ResourceUtils.getString(R.string.temporarily_not_contact), null);
                pop.setCancelable(true);
                pop.setupLayout();
                pop.show();
            }
        });
    }

    /**
     * The listener passed last calls getCallPrivatePhone with this hero, order and category.
     */
    protected void showCallHeroPopup(final HeroDto heroDto, final String orderId, final String appCategory) {
        String linkMan = String.format("联系服务人员--%s", heroDto.getName());
        display.showConfirmDialog(linkMan, ResourceUtils.getString(R.string.tips_call_hero), false, "暂不联系", "立即拨打", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCallPrivatePhone(heroDto, orderId, appCategory);
            }
        });
    }

    /**
     * Stops with a toast when no SIM card is present, before any request is made. A returned
     * number is dialled only if the display is still active, while an error toast is shown
     * regardless.
     */
    private void getCallPrivatePhone(HeroDto heroDto, String orderId, String appCategory) {
        if (!ClipboardUtils.hasSimCard()) {
            display.showToast("请检查sim卡");
            return;
        }
        orderModel.getCallHeroPhone(heroDto.getId(), orderId, appCategory, new ModelCallbacks.DataListener<CallHeroPhoneEntity>() {
            @Override
            public void onSuccess(CallHeroPhoneEntity callHeroPhoneEntity) {
                if (display.isActive()) {
                    ClipboardUtils.callPhone(display.getActivity(), callHeroPhoneEntity.getCallPhone());
                }
            }

            @Override
            public void onError(NetworkManager.Error error) {
                display.showToast(error.getErrorMessage());
            }
        });
    }

    /**
     * These handlers receive events only between registerEventBus in init and unregisterEventBus
     * in destroy. EventBus delivers onEventMainThread methods on the main thread.
     */
    public void onEventMainThread(OrderCommentEvent event) {
        // 跳转到支付/评论页面去了，回来以后，要刷新页面
        getOrderDetail();
    }

    private boolean isCanceling = false;

    /**
     * A payment of type PayVipMember closes the screen, and any other payType reloads the detail.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        if (StringUtils.isEqual(event.payType, "PayVipMember")) {
            // 支付购买会员成功
            display.close();
        } else {
            getOrderDetail();
        }
    }

    public void onEventMainThread(PaymentSucEvent event) {
        display.close();
    }

    public void onEventMainThread(OrderCancelEvent event) {
        // Reacts only when the event carries the very same orderDto instance this presenter holds
        // (reference comparison) and the auto-cancel flag is set. Confirming the dialog reloads
        // the detail.
        if (event.orderDto == orderDto && event.antoCancel) {
            display.showAlertDialog("当前订单因超时未支付已被自动关闭，如您还需要服务请稍后重新下单并支付。", "确定", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getOrderDetail();
                }
            });
        }
    }

    public void onEventMainThread(OrderSuccessEvent event) {
        getOrderDetail();
    }

    public void onEventMainThread(OrderReceivedEvent event) {
        getOrderDetail();
    }

    public void onEventMainThread(RefreshOrderDetailEvent event) {
        getOrderDetail();
    }

    /**
     * Any HomeEvent closes this screen.
     */
    public void onEventMainThread(HomeEvent event) {
        display.close();
    }
}
