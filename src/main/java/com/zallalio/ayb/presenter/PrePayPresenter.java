/*
 * Drives the payment screen for one existing order. init reads the order id and scode from the
 * intent, asks PayModel for the pay info and channels, and sets up the OrderTimer and the
 * back-confirm dialog. PayModel answers through the PayListener callbacks: getPayInfoSucceed
 * stores payInfoShell, which pay, payAccount, heartbeat and postPaySucEvent all read later. submit
 * either verifies a pay sign the model handed back earlier or goes straight to the selected
 * channel. EventBus events carrying payment results or order changes end the flow, and heartbeat
 * is the timer callback that shows the countdown.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.model.PayCountdownManager;
import com.zallalio.ayb.model.PayModel;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.OrderPayEvent;
import com.zallalio.ayb.model.bean.event.PayEvent;
import com.zallalio.ayb.model.bean.event.RechargePaySucEvent;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.ayb.moudle.OrderTimer;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.PayChannelRequest;
import com.zallalio.ayb.util.DataUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ParamUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.PrePayView;
import com.zallalio.ayb.widget.BackConfirmDialog;

@Deprecated
public class PrePayPresenter extends BasePresenter implements PayModel.PayListener, OrderTimer.TimerListener {

    private PrePayView prePayView;
    private OrderTimer orderTimer;
    private PayModel payModel;

    private BackConfirmDialog dialog;

    /**
     * Both ids come from the intent in init and are resent on every pay-info reload.
     */
    private String orderId;
    private String scode;
    /**
     * Set by getSignSNSuc; once non-empty, submit and resume verify it before any new payment.
     */
    private String paySignSN;
    /**
     * Set once by postPaySucEvent; it also turns needVerifyPaySign off so a paid order is not
     * checked again.
     */
    private boolean hasPaySucceed;
    /**
     * Captured from the selected channel in pay so getCmbUrlSucceed can pass the same amount on.
     */
    private long remainingPay;

    private PayInfoShell payInfoShell;

    public PrePayPresenter(PresenterDisplay display, PrePayView prePayView) {
        super(display);
        this.prePayView = prePayView;
        payModel = new PayModel();
    }

    @Override public void init(Intent intent) {
        // Registration comes first so payment and order events arriving during the initial load
        // are not lost.
        registerEventBus();
        orderId = intent.getStringExtra("orderID");
        scode = intent.getStringExtra("scode");

        orderTimer = new OrderTimer(this);
        // The listener must be set before requestPayInfoAndChannel, or the pay-info callback has
        // nowhere to go.
        payModel.setListener(this);

        requestPayInfoAndChannel();
        setBackDialog();
    }

    @Override public void resume() {
        orderTimer.start();
        // Runs on every resume with shouldPayIfUnpay false, so a resume only reports the status of
        // an earlier payment and never starts a new one.
        if (needVerifyPaySign()) {
            verifyPaySign(false);
        }
    }

    @Override public void pause() {
        orderTimer.pause();
    }

    @Override public void destroy() {
        unregisterEventBus();
        // Clearing the listener means callbacks that arrive after destroy no longer reach this
        // presenter or its display.
        payModel.release();
        orderTimer.stop();
        payModel.setListener(null);
    }

    public void submit() {
        // With a sign, verification decides what happens: verifySignPayed or verifySignFailed call
        // pay() only because shouldPayIfUnpay is true here.
        if (needVerifyPaySign()) {
            verifyPaySign(true);
        } else {
            display.showProgress();
            pay();
        }
    }

    private boolean needVerifyPaySign() {
        // True only when no payment has succeeded yet, a sign SN has been received, and the
        // activity is not finishing.
        return !hasPaySucceed && !TextUtils.isEmpty(paySignSN) && !display.isFinishing();
    }

    private void verifyPaySign(boolean shouldPayIfUnpay) {
        display.showProgress();
        payModel.verifySign(paySignSN, shouldPayIfUnpay);
    }

    private void pay() {
        // Reads payInfoShell.order below, so this requires getPayInfoSucceed to have stored an
        // order first.
        PayChannelRequest.Response.ChannelsEntity channelsEntity = prePayView.getSelectedChannel3();
        if (channelsEntity == null) {
            display.hideProgress();
            display.showToast("请选择支付方式");
            return;
        }
        // Each branch hands off to PayModel, and results return through the listener callbacks or
        // through EventBus events. The balance branch runs its own check and confirmation first.
        remainingPay = channelsEntity.remainingPay;
        switch (channelsEntity.channel) {
            case "WeiXin":
                payModel.payByWeixin(payInfoShell.order.getId(), 1, null);
                break;
            case "ZhiFuBao":
                payModel.payByAlipay(payInfoShell.order.getId(), 1, null, display.getActivity());
                break;
            case "CMB":
                payModel.payByCmb(payInfoShell.order.getId(), 1, null);
                break;
            case "FuWuHou":
                payModel.payByFuWuHou(payInfoShell);
                break;
            case "YuE":
                payAccount();
                break;
            default:
                display.hideProgress();
                display.showToast("请选择支付方式");
                break;
        }
    }

    @Override
    public void getPayInfoSucceed(PayInfoShell payInfoShell, PayChannelRequest.Response payChannel) {
        display.hideLoading();
        // A missing or cancelled order closes the screen before payInfoShell is stored, so
        // heartbeat stays a no-op for it.
        if (payInfoShell.order == null) {
            display.showToast("订单信息异常");
            display.finish();
            return;
        }
        if (payInfoShell.order.isCancel()) {
            DataUtils.markOrderCanceled(payInfoShell.order);
            display.showToast("订单已取消");
            display.finish();
            return;
        }

        // Registers the order with the shared countdown, which heartbeat then reads by order id.
        PayCountdownManager.getInstance().put(payInfoShell.order);

        this.payInfoShell = payInfoShell;

        prePayView.showPayInfo(payInfoShell, payChannel);

        // The timer is also started in resume; here it begins ticking as soon as data exists.
        orderTimer.start();
    }

    @Override
    public void getPayInfoSucceed(PayChannelShell channelsEntity) {

    }

    @Override
    public void getRechargePayInfoSucceed(AppConfig.PayChannelEntity payChannelEntity) {
        // Do nothing
    }

    @Override
    public void getPayInfoFailed(String errorDesc) {
        display.hideLoading();
        display.showToast(errorDesc);
        display.finish();
    }

    @Override
    public void getSignSNSuc(final String paySignSN) {
        display.hideProgress();
        this.paySignSN = paySignSN;
    }

    @Override
    public void verifySignPayed(boolean shouldDisplayPayStatus, boolean shouldPayIfUnpay) {
        // There are three outcomes: already paid marks success, unpaid during submit goes on to
        // pay, and unpaid during resume shows the unpaid hint.
        if (shouldDisplayPayStatus) {
            display.hideProgress();
            postPaySucEvent();
        } else {
            if (shouldPayIfUnpay) {
                pay();
            } else {
                display.hideProgress();
                display.showUnpaidHint();
            }
        }
    }

    /**
     * A failed check during submit still goes on to pay. A failed check during resume only hides
     * the progress indicator.
     */
    @Override
    public void verifySignFailed(boolean shouldPayIfUnpay) {
        if (shouldPayIfUnpay) {
            pay();
        } else {
            display.hideProgress();
        }
    }

    @Override public void payAccountSucceed() {
        // The flag passed to markPayed is true here and false in payAfterSucceed.
        DataUtils.markPayed(payInfoShell.order, true);
    }

    @Override
    public void payAfterSucceed() {
        DataUtils.markPayed(payInfoShell.order, false);
    }

    @Override
    public void getCmbUrlSucceed(String url, String orderId) {
        display.hideProgress();
        // remainingPay is the amount taken from the channel when pay() ran.
        display.goToCmb(url, orderId, 1, payInfoShell.order.getId(), remainingPay);
    }

    @Override
    public void payFailed(String errorDsec) {
        display.hideProgress();
        display.showToast(errorDsec);
    }

    @Override
    public void heartbeat() {
        // Ticks that arrive before pay info has loaded are ignored.
        if (payInfoShell == null || payInfoShell.order == null) {
            return;
        }

        final long remainingTime = PayCountdownManager.getInstance().getRemainingTime(payInfoShell.order.getId());
        // The view is updated through runOnUiThread, so the tick is not assumed to run on the UI
        // thread.
        display.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                prePayView.showTime(PayCountdownManager.formatTime("确认支付剩余时间: %s", remainingTime));
            }
        });
        // Any negative value stops the ticks. Only -1 stops quietly; any other negative, such as
        // -2, marks the order cancelled and shows a non-cancelable alert whose button closes the
        // screen.
        if (remainingTime < 0) {
            orderTimer.pause();
            if (remainingTime != -1) {
                DataUtils.markOrderCanceled(payInfoShell.order);
                display.showAlertDialog("订单已经超过支付时间！", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        display.finish();
                    }
                });
            }
        }
    }

    private void requestPayInfoAndChannel() {
        display.showLoading();
        payModel.requestPayInfo(orderId, scode, 1);
    }

    private void payAccount() {
        // Compares the customer's balance with the channel's remainingPay. For example, a balance
        // of 50 against 80 due shows the insufficient-balance toast and stops.
        if (payInfoShell.cust.getBalance() < prePayView.getSelectedChannel3().remainingPay) {
            display.hideProgress();
            display.showToast("余额不足，请充值后再支付");
            return;
        }

        // Progress is hidden while the confirm dialog waits. The confirm button shows it again and
        // pays by balance, and the other button leaves it hidden.
        display.hideProgress();
        display.showConfirmDialog("提示", "确认支付" + MoneyUtils.format(prePayView.getSelectedChannel3().remainingPay) + "?", "确定", "再看看", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                display.showProgress();
                // The channel is read again when the button is clicked, so the amount paid is the
                // one selected at that moment.
                payModel.payByBalance(payInfoShell.order.getId(), prePayView.getSelectedChannel3().remainingPay, 1, null);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                display.hideProgress();
            }
        });
    }

    public void onEventMainThread(PayEvent payEvent) {
        // Only type 1 events belong to this screen. Result 0 counts as success, -2 shows the
        // cancel toast, and any other code shows the event's own result text.
        if (payEvent == null || payEvent.type != 1) {
            return;
        }

        if (payEvent.resultCode == 0) {
            postPaySucEvent();
        } else if (payEvent.resultCode == -2) {
            display.showToast("取消支付");
        } else {
            display.showToast(payEvent.result);
        }
    }

    public void onEventMainThread(OrderPayEvent event) {
        // The screen always finishes. A success-order record is saved unless the order's flow type
        // equals the AYB_DIANSHANG literal.
        if (event != null && event.isPay) {
            display.showToast("支付成功");
        }
        display.hideProgress();
        if (event != null && !StringUtils.equals(event.order.getFlowType(), "AYB_DIANSHANG")) {
            OrderSuccessEntity data = new OrderSuccessEntity();
            data.orderInfoDto = event.orderInfoDto;
            DataUtils.saveOrderSuccess(data);
        }
        display.finish();
    }

    public void onEventMainThread(BalancePageEvent event) {
        display.finish();
    }

    public void onEventMainThread(RechargePaySucEvent event) {
        // Reloading refreshes payInfoShell, including the customer balance that payAccount
        // compares against.
        requestPayInfoAndChannel();
    }


    public void onTitleLeftClick() {
        // dialog is created in init through setBackDialog, so this needs init to have run.
        dialog.showDialog();
    }

    @ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        // Valid only when both extras that init reads are non-empty.
        return !ParamUtils.isAnyEmpty(intent.getStringExtra("orderID"), intent.getStringExtra("scode"));
    }

    public void setBackDialog() {
        dialog = BackConfirmDialog.create(display.getActivity(), display);
        dialog.setTitle("确认放弃支付？");
        dialog.setMessage("限定时间内未支付可能导致订单取消，请尽快完成支付。");
        dialog.setCancelText("去意已决");
        dialog.setConfirmText("继续支付");
        dialog.setListener(new BackConfirmDialog.BackConfirmListener() {
            @Override
            public void onConfirm() {
                backToOrderDetail();
            }

            @Override
            public void onCancel() {
                dialog.dismissDialog();
            }
        });
    }

    public void onBackpressed() {
        // Toggles the back dialog. The last branch runs only while dialog is still null, that is,
        // before init has called setBackDialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog();
        } else if (dialog != null && !dialog.isShowing()) {
            dialog.showDialog();
        } else {
            backToOrderDetail();
        }
    }

    private void backToOrderDetail() {
    }

    private void postPaySucEvent() {
        // The guard makes repeat success signals from a verified sign or a PayEvent mark the order
        // paid only once.
        if (!hasPaySucceed) {
            hasPaySucceed = true;
            DataUtils.markPayed(payInfoShell.order, true);
        }
    }
}
