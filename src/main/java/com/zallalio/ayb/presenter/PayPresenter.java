/*
 * Runs the payment screen for one order, identified by the orderID and scode extras. init loads
 * pay info and channels, getPayInfoSucceed keeps the result in payInfoShell, and submit dispatches
 * to the selected channel. Once a sign serial number has been received, submit and resume first
 * ask the model to verify it; verifySignPayed then marks the order paid, goes on to pay, or shows
 * a notice. hasPaySucceed makes the paid update run at most once. Event bus events mark the order
 * paid, finish the screen or reload the pay info.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.util.DataUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ParamUtils;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.OrderPayEvent;
import com.zallalio.ayb.model.bean.event.PayEvent;
import com.zallalio.ayb.model.bean.event.RechargePaySucEvent;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.ayb.model.PayModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.PayChannelRequest;
import com.zallalio.ayb.view.PayView;
import com.zallalio.ayb.widget.BackConfirmDialog;

/**
 * @Description 支付类
 */
@Deprecated
public class PayPresenter extends BasePresenter implements PayModel.PayListener {

  private String orderId;
  private String scode;

  private PayView payView;
  private PayModel payModel;
  private BackConfirmDialog dialog;
  private boolean hasPaySucceed;
  private String paySignSN;
  private long remainingPay;
  private PayInfoShell payInfoShell;

  public PayPresenter(PresenterDisplay display, PayView payView) {
    super(display);
    this.payView = payView;
    payModel = new PayModel();
  }

  @ParamCheck private static boolean checkParamsValid(Intent data) {
    // Valid only when neither extra is empty according to ParamUtils.isAnyEmpty.
    String orderID = data.getStringExtra("orderID"), scode = data.getStringExtra("scode");
    return !ParamUtils.isAnyEmpty(orderID, scode);
  }

  @Override public void init(Intent data) {
    registerEventBus();
    orderId = data.getStringExtra("orderID");
    scode = data.getStringExtra("scode");

    payModel.setPayListener(this);

    requestPayInfoAndChannel();

    setBackDialog();
  }

  public void setBackDialog() {
    // Built once in init. Giving up finishes the screen; continuing only dismisses the dialog.
    dialog = BackConfirmDialog.create(display.getCurrentActivity(), display);
    dialog.setTitle("确认放弃支付？");
    dialog.setContent("限定时间内未支付可能导致订单取消，请尽快完成支付。");
    dialog.setLeftButton("去意已决");
    dialog.setRightButton("继续支付");
    dialog.setListener(new BackConfirmDialog.OnBackConfirmListener() {
      @Override public void onGiveUp() {
        display.finish();
      }

      @Override public void onContinue() {
        dialog.dismiss();
      }
    });
  }

  public void onTitleLeftClick() {
    dialog.show();
  }

  @Override public void destroy() {
    unregisterEventBus();

    payModel.setPayListener(null);
  }

  @Override public void resume() {
    // Re-verifies with needPay false, so coming back to the screen only checks for a sign payment
    // and never starts a new one.
    if (needVerifyPaySign()) {
      verifyPaySign(false);
    }
  }

  @Override public void getPayInfoSucceed(PayInfoShell shell, PayChannelRequest.Response payChannel) {
    display.hideInfoLoading();

    // In both early exits payInfoShell stays unset and the screen finishes. The pay paths later
    // read payInfoShell.order.
    if (shell.order == null) {
      display.showToast("订单信息异常");
      display.finish();
      return;
    }

    if (shell.order.isCancel()) { // the-order-is-canceled
      DataUtils.updateOrder(shell.order);
      display.showToast("订单已取消");
      display.finish();
      return;
    }
    payInfoShell = shell;
    payView.showPayInfo(shell, payChannel);
  }

  @Override
  public void getPayInfoSucceed(PayChannelShell shell) {
  }

  @Override public void getRechargePayInfoSucceed(AppConfig.PayChannelEntity channels) {
    // NOOP
  }

  @Override public void getPayInfoFailed(String msg) {
    display.hideInfoLoading();

    display.showToast(msg);
    display.finish();
  }

  @Override public void getSignSNSuc(String sn) {
    display.hideLoading();

    // A stored serial number makes needVerifyPaySign true on the next submit or resume.
    paySignSN = sn;
  }

  /**
   * A sign payment already made counts as success. Otherwise needPay decides between paying now
   * and showing the sign notice. The loading shown by verifyPaySign stays up into pay.
   */
  @Override public void verifySignPayed(boolean hasSignPay, boolean needPay) {
    if (hasSignPay) {
      display.hideLoading();
      postPaySucEvent();
    } else {
      if (needPay) {
        pay();
      } else {
        display.hideLoading();
        display.showSignPayNotice();
      }
    }
  }

  /**
   * A failed verification still falls back to paying when the caller asked for it.
   */
  @Override public void verifySignFailed(boolean needPay) {
    if (needPay) {
      pay();
    } else {
      display.hideLoading();
    }
  }

  @Override public void payAccountSucceed() {
    DataUtils.updateOrder(payInfoShell.order, true);
  }

  @Override public void payAfterSucceed() {
    DataUtils.updateOrder(payInfoShell.order, false);
  }

  @Override public void getCmbUrlSucceed(String url, String callbackurl) {
    display.hideLoading();

    // Uses the remainingPay captured in pay for the chosen channel.
    display.showCmbPay(url, callbackurl, 2, payInfoShell.order.getId(), remainingPay);
  }

  @Override public void payFailed(String msg) {
    display.hideLoading();

    display.showToast(msg);
  }

  public void submit() {
    if (needVerifyPaySign()) {
      verifyPaySign(true);
    } else {
      display.showLoading();
      pay();
    }
  }

  private boolean needVerifyPaySign() {
    // All three must hold: no success recorded yet, a serial number present, and the display not
    // skipping verification.
    return !hasPaySucceed && !TextUtils.isEmpty(paySignSN) && !display.isVerifyPaySignSkipped();
  }

  private void verifyPaySign(boolean needPay) {
    display.showLoading();
    payModel.verifyPaySign(paySignSN, needPay);
  }

  private void pay() {
    PayChannelRequest.Response.ChannelsEntity channel = payView.getSelectedChannel2();
    // A missing selection, like an unknown channel code in the default branch, hides the loading
    // and asks the user to choose.
    if (channel == null) {
      display.hideLoading();
      display.showToast("请选择支付方式");
      return;
    }

    // Kept for getCmbUrlSucceed, which receives the bank URL later.
    remainingPay = channel.remainingPay;
    switch (channel.channel) {
      case "YuE": //===YuE--余额支付
        payAccount();

        break;
      case "WeiXin": //===WeiXin--微信支付
        payModel.payByWeixin(payInfoShell.order.getId(), 2, null);

        break;
      case "ZhiFuBao": //===ZhiFuBao--支付宝支付
        payModel.payByAlipay(payInfoShell.order.getId(), 2, null, display.getCurrentActivity());

        break;
      case "CMB": //===CMB--招商银行支付
        payModel.payByCmb(payInfoShell.order.getId(), 2, null);

        break;
      case "FuWuHou": //===FuWuHou--服务后付款
        payModel.payByFuWuHou(payInfoShell);

        break;
      default:
        display.hideLoading();
        display.showToast("请选择支付方式");
        break;
    }
  }

  private void payAccount() {
    // A balance of 50 against remainingPay 80 stops with the insufficient-balance toast. A balance
    // of exactly 80 passes to the confirm dialog.
    if (payInfoShell.cust.getBalance() < payView.getSelectedChannel2().remainingPay) {
      display.hideLoading();
      display.showToast("余额不足，请充值后再支付");
    } else {
      // Loading is hidden while the user decides. Confirming shows it again before paying, and
      // declining hides it.
      display.hideLoading();
      display.showConfirmDialog("提示",
          "确认支付" + MoneyUtils.format(payView.getSelectedChannel2().remainingPay) + "?", "确定",
          "再看看", true, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              display.showLoading();
              payModel.payByBalance(payInfoShell.order.getId(), payView.getSelectedChannel2().remainingPay, 2,
                  null);
            }
          }, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              display.hideLoading();
            }
          });
    }
  }

  public void onEventMainThread(PayEvent event) {
    // Only type 2 events are handled. resultCode 0 records success, -2 shows the cancel toast, and
    // any other code shows event.result.
    if (event != null && event.type == 2) {
      if (event.resultCode == 0) {
        postPaySucEvent();
      } else if (event.resultCode == -2) {
        display.showToast("取消支付");
      } else {
        display.showToast(event.result);
      }
    }
  }

  public void onEventMainThread(OrderPayEvent event) {
    display.hideLoading();
    display.showToast("支付成功");
    display.finish();
  }

  public void onEventMainThread(BalancePageEvent event) {
    display.finish();
  }

  public void onEventMainThread(RechargePaySucEvent event) {
    // After a recharge, pay info and channels are requested again so the view shows fresh figures.
    requestPayInfoAndChannel();
  }

  private void requestPayInfoAndChannel() {
    display.showInfoLoading();
    payModel.requestPayInfo(orderId, scode, 2);
  }

  private void postPaySucEvent() {
    // Guards against a second update when both the sign check and a payment event report success.
    if (!hasPaySucceed) {
      hasPaySucceed = true;
      DataUtils.updateOrder(payInfoShell.order, true);
    }
  }

  public void onBackPressed() {
    // Back toggles the give-up dialog. The screen finishes here only if the dialog was never
    // created.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    } else if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    } else {
      display.finish();
    }
  }
}
