/*
 * Drives a checkout page that loads an order's pay info and channels, lets the user pick a channel
 * and pay, and reacts to the results. init reads the order identifiers and asks PayModel for pay
 * info. PayModel answers through the PayCallback methods below, and EventBus events bring
 * third-party, order and recharge results. An OrderTimer calls heartbeat to refresh the countdown
 * and to reload pay info once time runs out. A sign SN from the model is kept so that resume and
 * submit can verify it first, and hasPaySucceed stops success from being tracked twice.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.ParamUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.PayCountdownManager;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.OrderPayConf;
import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.OrderPayEvent;
import com.zallalio.ayb.model.bean.event.PayEvent;
import com.zallalio.ayb.model.bean.event.RechargePaySucEvent;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.model.PayModel;
import com.zallalio.ayb.moudle.OrderTimer;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.ChannelPayView;
import com.zallalio.ayb.widget.AlertPopup;
import com.zallalio.ayb.widget.ConfirmDialog;

public class ChannelPayPresenter extends BasePresenter implements PayModel.PayCallback,
        OrderTimer.OrderTimerListener {

    /**
     * Tag passed to each channel payment call; onEventMainThread(PayEvent) ignores events whose
     * type differs from it.
     */
    private static final int PAY_POST_ORDER_SUG = 1;

    private String orderId;
    private String orderType;
    private String fromChannel;
    private String payType;
    private OrderTimer orderTimer;

    private PayChannelShell payChannelShell;
    /**
     * Amount left to pay on the chosen channel, captured in pay and later handed to the CMB pay
     * page.
     */
    private double remainingPay;

    /**
     * Counts pay info requests: the first one shows the page loader, and only responses after the
     * first may show the pay failure popup instead of the channel list.
     */
    private int requestPayInfoAndChannelCount = 0;

    private ChannelPayView channelPayView;

    /**
     * Sign SN from getSignSNSuc; while it is set and no success has been seen, resume and submit
     * verify it.
     */
    private String paySignSN;
    private boolean hasPaySucceed;

    private PayModel payModel;

    private ConfirmDialog dialog;
    private OrderPayConf payConf;
    private AlertPopup confirmPayPopup;
    private AlertPopup payFailPopup;

    public ChannelPayPresenter(PresenterDisplay display, ChannelPayView channelPayView) {
        super(display);
        this.channelPayView = channelPayView;
        payModel = new PayModel();
    }

    /**
     * Passes only when all four string extras are non-empty; init does not call it and prefers the
     * orderPayConf extra when that is present.
     */
    @ParamCheck
    private static boolean checkParamsValid(Intent parameters) {
        return !ParamUtils.isAnyEmpty(parameters.getStringExtra("orderID"),
                parameters.getStringExtra("orderType"),
                parameters.getStringExtra("fromChannel"),
                parameters.getStringExtra("payType"));
    }

    @Override
    public void init(Intent parameters) {
        registerEventBus();

        // The serializable config wins, and the string extras are read only when it is absent.
        payConf = (OrderPayConf) parameters.getSerializableExtra("orderPayConf");
        if (payConf != null) {
            orderId = payConf.orderId;
            orderType = payConf.orderType;
            fromChannel = payConf.fromChannel;
            payType = payConf.payType;
        } else {
            orderId = parameters.getStringExtra("orderID");
            orderType = parameters.getStringExtra("orderType");
            fromChannel = parameters.getStringExtra("fromChannel");
            payType = parameters.getStringExtra("payType");
        }

        // Timer and callback are set up before the first request, since getPayInfoSucceed starts
        // this timer and the reply arrives through this presenter.
        this.orderTimer = new OrderTimer(this);
        payModel.setCallback(this);
        requestPayInfoAndChannel();

        // The back dialog is built once here; onBackpressed and setDialogShow expect it to exist
        // afterwards.
        setBackDialog();
    }

    @Override
    public void resume() {
        // restart timer
        orderTimer.start();
        // re-verify a pending pay sign
        if (needVerifyPaySign()) {
            // With false, a sign found unpaid leads to a reload of pay info rather than to a new
            // payment.
            verifyPaySign(false);
        }
    }

    @Override
    public void pause() {
        // pause timer
        orderTimer.pause();
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        payModel.release();
        orderTimer.cancel();
        payModel.setCallback(null);
    }

    public void submit() {
        // With a pending sign, verification runs first with tryPay true, so pay runs only after
        // the sign is reported unpaid or the check fails; otherwise pay starts at once.
        if (needVerifyPaySign()) {
            verifyPaySign(true);
        } else {
            display.showLoading();
            pay();
        }
    }

    private boolean needVerifyPaySign() {
        // False while loading, so a verify is not started on top of a request that is already
        // running.
        return !hasPaySucceed && !TextUtils.isEmpty(paySignSN) && !display.isLoading();
    }

    private void verifyPaySign(boolean tryPay) {
        display.showLoading();
        payModel.verifySign(paySignSN, tryPay);
    }

    private void pay() {
        // Returns the channel selected in the view; null means nothing is chosen, so the loader
        // shown by submit or verify is hidden again.
        PayChannelDto.ChannelsBean channelsBean = channelPayView.resetAppInfo();
        if (channelsBean == null) {
            display.hideLoading();
            display.showToast("请选择支付方式");
            return;
        }

        // Every branch uses payChannelShell.order, so pay info must have loaded. Balance and card
        // do not pay directly; they first check funds and ask for confirmation. An unknown channel
        // name gets the same toast as no selection.
        remainingPay = channelsBean.remainingPay;
        switch (channelsBean.channel) {
            case "WeiXin":
                payModel.payByWeixin(payChannelShell.order.getId(), PAY_POST_ORDER_SUG, orderType);
                break;
            case "Byk":
                payByCard();
                break;
            case "ZhiFuBao":
                payModel.payByAlipay(payChannelShell.order.getId(), 1, orderType, display.getPageContext());
                break;
            case "YuE":
                payAccount();
                break;
            case "CMB":
                payModel.payByCmb(payChannelShell.order.getId(), PAY_POST_ORDER_SUG, orderType);
                break;
            case "FuWuHou":
                payModel.payByFuWuHou(payChannelShell);
                break;
            default:
                display.hideLoading();
                display.showToast("请选择支付方式");
                break;
        }
    }

    @Override public void getRechargePayInfoSucceed(AppConfig.PayChannelEntity payChannelEntity) {
    }

    @Override
    public void getPayInfoSucceed(PayChannelShell payChannelShell) {
        // The page loader is hidden before the alive check, so it is not left showing.
        display.hidePageLoading();
        if (!display.isPageAlive()) {
            return;
        }

        // Without an order nothing on this page can be shown or paid, so the page closes.
        if (payChannelShell.order == null) {
            display.showToast("订单信息异常");
            display.finish();
            return;
        }

        // The order is registered with the shared countdown manager before the timer starts,
        // because heartbeat looks up the remaining time by order id.
        PayCountdownManager.getInstance().setOrder(payChannelShell.order);
        orderTimer.start();

        if (payChannelShell.order.isCancel()) {
            EventTracker.trackCancelOrder(orderId);
        }

        // On the first load the count is 1, so channels are always shown. On a later reload with a
        // non-zero failure code, only the popup appears and the stored shell and channel list stay
        // as they were.
        if (requestPayInfoAndChannelCount > 1 && payChannelShell.payFailCode != 0) {
            showPayFail(payChannelShell.payFailCode, payChannelShell.payFailMsg);
        } else {
            this.payChannelShell = payChannelShell;
            this.fromChannel = payChannelShell.order.getFromChannel();
            channelPayView.showChannels(payChannelShell);
        }
    }

    /**
     * The popup is created once and reused, and each call replaces its message and listener. Code
     * 501 only dismisses it; any other code leaves for the order detail page.
     */
    private void showPayFail(final int code , String payFailMsg) {
        if (payFailPopup == null) {
            payFailPopup = AlertPopup.create(display.getPageContext());
        }
        payFailPopup.setMessage(payFailMsg);
        payFailPopup.setPositiveButton("确定", new AlertPopup.AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                if (code == 501) {
                    popup.dismiss();
                } else {
                    backToOrderDetail();
                }
            }
        });
        payFailPopup.getWindow().setGravity(Gravity.CENTER);
        payFailPopup.show();
    }

    @Override
    public void getPayInfoFailed(String errorMsg) {
        display.hidePageLoading();
        display.showToast(errorMsg);
        // Without pay info no channels can be offered, so the page is left for the order detail.
        backToOrderDetail();
    }

    @Override
    public void getSignSNSuc(String signSN) {
        display.hideLoading();
        this.paySignSN = signSN;
    }

    @Override
    public void verifySignPayed(boolean payed, boolean needPayAfterVerify) {
        // Already paid records success. Unpaid with tryPay goes straight to pay, with the loader
        // from verify still showing. Unpaid without tryPay reloads pay info to show the current
        // state.
        if (payed) {
            display.hideLoading();
            postPaySucEvent();
        } else if (needPayAfterVerify) {
            pay();
        } else {
            // 校验成功但未支付，重新获取支付信息
            display.hideLoading();
            requestPayInfoAndChannel();
        }
    }

    @Override
    public void verifySignFailed(boolean needPayAfterVerify) {
        // When submit started the check, a failed verify still goes on to pay, so a verify error
        // does not block payment.
        if (needPayAfterVerify) {
            pay();
        } else {
            display.hideLoading();
        }
    }

    @Override
    public void payAccountSucceed() {
        display.hideLoading();
        EventTracker.trackPaySuccess(payChannelShell.order, true);
    }

    @Override
    public void payAfterSucceed() {
        EventTracker.trackPaySuccess(payChannelShell.order, false);
    }

    @Override
    public void getCmbUrlSucceed(String url, String extraVars) {
        display.hideLoading();
        // remainingPay was captured in pay just before payByCmb, so the page gets the amount of
        // the chosen channel.
        display.showCmbPay(url, extraVars, PAY_POST_ORDER_SUG, payChannelShell.order.getId(),
                remainingPay);
    }

    @Override
    public void payFailed(String message) {
        display.hideLoading();
        display.showToast(message);
    }

    @Override
    public void heartbeat() {
        // Heartbeats can arrive before pay info loads, and nothing is shown until an order exists.
        if (payChannelShell == null || payChannelShell.order == null) {
            return;
        }

        final long remaining =
                PayCountdownManager.getInstance().getRemainingTime(payChannelShell.order.getId());

        // View work is posted through display instead of being done directly in the timer
        // callback; remaining is final so the runnable can capture it.
        display.post(new Runnable() {
            @Override
            public void run() {
                //首先判断订单是否允许继续点击支付
                if (!hasPayTimes(payType) && payChannelShell.order.getRunCountDown() == 0) {
                    // Reached only when payType is not PayOrder and the order's run countdown is
                    // 0: the countdown is hidden and the view's shop cart action is fired.
                    channelPayView.showCountdown(false, "");
                    channelPayView.onShopCartClick();
                } else {
                    //若订单未超时则设置倒计时的数字
                    String time = PayCountdownManager.formatTime("%s", remaining);
                    channelPayView.showCountdown(true, time);
                }
            }
        });

        // A negative remaining time pauses the timer. At exactly -1 it only pauses; any other
        // negative value also reloads pay info, and a successful reply starts the timer again.
        if (remaining < 0) {
            orderTimer.pause();
            if (remaining != -1) {
                // reload pay info
                requestPayInfoAndChannel();
            }
        }
    }

    private void requestPayInfoAndChannel() {
        // Only the first request shows the full page loader; later reloads run without it.
        if (requestPayInfoAndChannelCount == 0) {
            display.showPageLoading();
        }
        requestPayInfoAndChannelCount++;
        payModel.requestPayInfo(orderId, orderType);
    }

    private void payAccount() {
        // Balance is compared with the selected channel's remainingPay: a balance of 50 against 80
        // gives the shortfall toast, and 100 against 80 opens the confirm popup. The loader is
        // hidden either way because the popup waits for the user.
        if (channelPayView.getYuEBalance() < channelPayView.resetAppInfo().remainingPay) {
            display.hideLoading();
            display.showToast("余额不足，请充值后再支付");
        } else {
            display.hideLoading();
            showConfirmPayPopup("YuE");
        }
    }

    private void payByCard() {
        // Same check as payAccount, but against the card balance.
        if (channelPayView.getBykBalance() < channelPayView.resetAppInfo().remainingPay) {
            display.hideLoading();
            display.showToast("帮友卡余额不足，请充值后再支付");
        } else {
            display.hideLoading();
            showConfirmPayPopup("Byk");
        }
    }

    private void showConfirmPayPopup(final String channel) {
        // A new popup is built on each call, unlike payFailPopup; its message shows the selected
        // channel's remainingPay formatted by MoneyUtils.
        confirmPayPopup = AlertPopup.create(display.getPageContext());
        confirmPayPopup.setTitle("提示");
        confirmPayPopup.setMessage(
                "确认支付" + MoneyUtils.format(channelPayView.resetAppInfo().remainingPay, "%s元?"));
        confirmPayPopup.setNegativeButton("再看看", null);
        confirmPayPopup.setPositiveButton("确定", new AlertPopup.AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                // The balance payment sends the amount read from the view again at click time,
                // while the card payment sends only the order, type and tag.
                if (channel.equals("YuE")) {
                    payModel.payByBalance(payChannelShell.order.getId(),
                            channelPayView.resetAppInfo().remainingPay, PAY_POST_ORDER_SUG,
                            orderType);
                } else if (channel.equals("Byk")) {
                    payModel.payByBankCard(payChannelShell.order.getId(), orderType,
                            PAY_POST_ORDER_SUG);
                }
            }
        });
        confirmPayPopup.getWindow().setGravity(Gravity.CENTER);
        confirmPayPopup.show();
    }

    public void onEventMainThread(PayEvent payEvent) {
        // Null events and events from other flows are ignored. A result code of 0 records success,
        // -2 shows the cancel toast, and any other code shows the event's result text.
        if (payEvent == null || payEvent.type != PAY_POST_ORDER_SUG) {
            return;
        }

        if (payEvent.resultCode == 0) {
            postPaySucEvent();
        } else if (payEvent.resultCode == -2) {
            display.hideLoading();
            display.showToast("取消支付");
        } else {
            display.hideLoading();
            display.showToast(payEvent.result);
        }
    }

    public void onEventMainThread(OrderPayEvent orderPayEvent) {
        // The success toast appears only when isPay is set; the page then runs the payType
        // follow-up and closes.
        if (orderPayEvent != null && orderPayEvent.isPay) {
            display.showToast("支付成功");
        }
        if (display.isLoading()) display.hideLoading();
        setPaySuccessAfterPoint(orderPayEvent.orderInfoDto);
        display.finish();
    }

    /**
     * Builds a success entity from the order info and payType, then dispatches on payType:
     * PayOrder, the four grouped types and PaySignContract are tracked, Payment opens the result
     * page, and any other value does nothing. Always returns false, and the caller ignores it.
     */
    private boolean setPaySuccessAfterPoint(OrderInfoDto orderInfoDto) {
        OrderSuccessEntity orderConf = new OrderSuccessEntity();
        orderConf.orderInfoDto = orderInfoDto;
        orderConf.payType = payType;

        switch (payType) {
            case "PayOrder":
                EventTracker.trackPayOrder(orderConf);
                break;
            case "Payment":
                getDisplay().openPaymentResult(orderConf);
                break;
            case "PayVipMember":
            case "intentOrder":
            case "Addition":
            case "reward":
                EventTracker.trackOther(payType);
                break;
            case "PaySignContract":
                EventTracker.trackSignContract(orderConf);
                break;
            default:
                break;
        }
        return false;
    }

    public void onEventMainThread(BalancePageEvent balancePageEvent) {
        display.finish();
    }

    public void onEventMainThread(RechargePaySucEvent rechargePaySucEvent) {
        // After a recharge succeeds, pay info is requested again without the page loader.
        requestPayInfoAndChannel();
    }

    public void onTitleLeftClick() {
        setDialogShow();
    }

    private void setBackDialog() {
        // Continue just closes the dialog; give up leaves for the order detail page.
        dialog = ConfirmDialog.create(display.getPageContext(), display);
        dialog.setTitle("确认放弃支付？");
        dialog.setMessage("限定时间内未支付可能导致订单取消，请尽快完成支付。");
        dialog.setPositiveText("继续支付");
        dialog.setNegativeText("去意已决");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onContinuePay() {
                dialog.dismiss();
            }

            @Override
            public void onGiveUp() {
                backToOrderDetail();
            }
        });
    }

    public void onBackpressed() {
        // The back key first closes an open confirm popup, then an open back dialog, then goes
        // through setDialogShow. The last branch runs only when the dialog was never built.
        if (confirmPayPopup != null && confirmPayPopup.isShowing()) {
            confirmPayPopup.dismiss();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (dialog != null && !dialog.isShowing()) {
            setDialogShow();
        } else {
            backToOrderDetail();
        }
    }

    /**
     * 可多次付款的订单弹出放弃支付确认框，否则直接关闭页面
     */
    private void setDialogShow() {
        // By hasPayTimes, only PayOrder gets the confirm dialog; every other payType closes the
        // page at once.
        if (hasPayTimes(payType)) {
            dialog.show();
        } else {
            display.finish();
        }
    }

    private void postPaySucEvent() {
        // Success can be signalled more than once, by sign verification and by PayEvent, so it is
        // tracked only the first time.
        if (!hasPaySucceed) {
            hasPaySucceed = true;
            EventTracker.trackPaySuccess(payChannelShell.order, true);
        }
    }

    private void backToOrderDetail() {
        // fromChannel may have been replaced by the order's own value in getPayInfoSucceed.
        EventTracker.openOrderDetail(orderId, orderType, fromChannel);
        display.finish();
    }

    /**
     * True only for "PayOrder"; the listed types, default and empty input all leave it false. It
     * decides the back dialog and the heartbeat's stop condition.
     */
    private boolean hasPayTimes(String payType) {
        boolean flag = false;
        if (!StringUtils.isEmpty(payType)) {
            switch (payType) {
                case "PayOrder":
                    flag = true;
                    break;
                case "Addition":
                case "Payment":
                case "PayVipMember":
                case "PaySignContract":
                default:
                    break;
            }
        }
        return flag;
    }
}
