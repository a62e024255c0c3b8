/*
 * Drives the recharge checkout screen: it reads a recharge level and an order from the Intent,
 * loads that order's payment channels through PayModel, and pays by the channel the user picks.
 * PayModel answers through the PayCallback methods here, and bank-channel results also arrive as a
 * PayEvent on the event bus. Once a pay sign serial is received, submit and resume first ask
 * PayModel whether the order is already paid. Every success path goes through gotoSucPage, whose
 * flag opens the success screen once and stops further verification.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.JsonUtil;
import com.zallalio.ayb.model.LoginModel;
import com.zallalio.ayb.model.PayModel;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.model.bean.dto.RechargeOrderInfoDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.bean.event.PayEvent;
import com.zallalio.ayb.model.bean.event.RechargeLevelsPageEvent;
import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.PayChannelAdapter;
import com.zallalio.ayb.view.RechargePrepayView;

import java.util.List;

public class RechargePrepayPresenter extends BasePresenter implements PayModel.PayCallback {

    /**
     * Set by getSignSNSuc; while it is empty, no sign verification runs.
     */
    private String paySignSN;
    private String account;
    private String id;
    private String type;
    private int money;
    private RechargePrepayView view;
    private PayModel payModel;
    private PayChannelAdapter adapter;
    private VipRechargeLevelPlato.LevelsBean entity;
    private RechargeOrderInfoDto orderInfo;
    /**
     * Set when the success screen opens; blocks a second open and any further sign verification.
     */
    private boolean hasGotoSucPage;

    public RechargePrepayPresenter(PresenterDisplay display, RechargePrepayView view) {
        super(display);
        this.view = view;
        payModel = new PayModel();
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        payModel.setPayCallback(this);
        if (intent == null) {
            display.close();
        } else {
            entity = (VipRechargeLevelPlato.LevelsBean) intent.getSerializableExtra("rechargeLevel");
            orderInfo = (RechargeOrderInfoDto) intent.getSerializableExtra("rechargeOrder");
            // Both extras are required; if either is missing, the screen closes before any UI is
            // filled.
            if (entity == null || orderInfo == null) {
                display.close();
            } else {
                setPayInfoUI();
                // When the user is not logged in, the login screen opens instead, and the
                // LoginEvent handler loads the channels afterwards.
                if (LoginModel.isLogin()) {
                    getData();
                } else {
                    display.showLogin();
                }
            }
        }
    }

    private void setPayInfoUI() {
        String accountStr = UserSession.getAccount();
        if (!TextUtils.isEmpty(accountStr)) {
            account = accountStr;
            view.showAccount(account);
        }
        // id and type identify the order in every later PayModel call, so they must be set before
        // getData or pay runs.
        id = orderInfo.getOrder().getId();
        type = orderInfo.getOrder().getType();
        money = orderInfo.getOrder().getPayAmount();
        view.showMoney(money + "元");
        VipRechargeLevelPlato.LevelsBean.GiftBean giftEntity = entity.getGift();
        if (giftEntity != null) {
            // Unlike the success screen, this title comes from the gift's send amount.
            String giftStr = giftEntity.getSendAmount();
            if (!TextUtils.isEmpty(giftStr)) {
                view.showGiftTitle(giftStr);
            }
            List<String> couponList = giftEntity.getSendCoupons();
            if (couponList != null && couponList.size() > 0) {
                view.showGiftList(couponList);
            }
        }
    }

    private void getData() {
        display.showLoading();
        payModel.loadPayChannels(id, type);
    }

    private void initAdapter(PayChannelDto payInfo) {
        // These keys are the same strings that pay switches on to choose a channel.
        adapter = new PayChannelAdapter(payInfo, new String[]{"WeiXin", "ZhiFuBao", "CMB"});
        view.setPaymentAdapter(adapter);
    }

    @Override
    public void resume() {
        // A check-only verification (pay=false) on return, so an order already paid elsewhere
        // still reaches the success page.
        if (needVerifyPaySign()) {
            verifyPaySign(false);
        }
    }

    public void onItemClick(int position) {
        adapter.selectItem(position);
    }

    public void protocol() {
        display.openUrl("https://detail.homecare.example/recharge.html ");
    }

    public void userProtocol() {
        display.openUrl("https://detail.homecare.example/ordinary.html ");
    }

    public void submit() {
        // Passing true lets verifySignPayed or verifySignFailed continue into pay when the order
        // is not yet paid.
        if (needVerifyPaySign()) {
            verifyPaySign(true);
        } else {
            display.showLoading();
            pay();
        }
    }

    /**
     * True only if the success page has not been opened, a sign serial exists, and the display is
     * not already showing the pay sign.
     */
    private boolean needVerifyPaySign() {
        return !hasGotoSucPage && !TextUtils.isEmpty(paySignSN) && !display.isPaySignShown();
    }

    private void verifyPaySign(boolean pay) {
        display.showLoading();
        payModel.verifyPaySign(paySignSN, pay);
    }

    private void pay() {
        // A null adapter means the channels never loaded and maps to NONE, which hides loading and
        // asks the user to choose a payment method.
        switch (adapter == null ? "NONE" : adapter.getSelectedChannel()) {
            case "WeiXin":
                payModel.payWeixin(id, money, view.dispatchRouteIntents(), type);
                break;
            case "ZhiFuBao":
                payModel.payAlipay(display.getAliAccount(), id, money, view.dispatchRouteIntents(), type);
                break;
            case "CMB":
                payModel.payCmb(id, money, type);
                break;
            case "NONE":
                display.hideLoading();
                display.showToast("请选择支付方式");
                break;
            default:
                break;
        }
    }

    /**
     * Loads the channels that init skipped while the user was logged out, then refreshes the
     * account.
     */
    public void onEventMainThread(LoginEvent event) {
        getData();
        account = UserSession.getAccount();
        if (!TextUtils.isEmpty(account)) {
            view.showAccount(account);
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        display.close();
    }

    public void onEventMainThread(RechargeLevelsPageEvent event) {
        display.close();
    }

    public void onEventMainThread(BalancePageEvent event) {
        display.close();
    }

    @Override
    public void getPayInfoSucceed(PayChannelShell payInfo) {
        display.hideLoading();
        if (payInfo.payChannel != null) {
            if (adapter == null) {
                initAdapter(payInfo.payChannel);
            } else {
                // The old and new channel lists are compared as JSON, so the adapter is updated
                // only when the data differs.
                String oldJson = JsonUtil.toJson(adapter.getPayChannel());
                String newJson = JsonUtil.toJson(payInfo.payChannel.getChannels());
                if (!oldJson.equals(newJson)) {
                    adapter.updateChannels(payInfo.payChannel);
                }
            }
        }
    }

    @Override
    public void getRechargePayInfoSucceed(AppConfig.PayChannelEntity channels) {
        display.hideLoading();
    }

    @Override
    public void getPayInfoFailed(String msg) {
        display.hideLoading();
        display.showToast(msg);
        // Without channels this screen cannot pay, so a load failure closes it.
        display.close();
    }

    @Override
    public void getSignSNSuc(String signSN) {
        display.hideLoading();
        paySignSN = signSN;
    }

    @Override
    public void verifySignPayed(boolean paied, boolean isSubmit) {
        // A paid order goes to success. An unpaid one pays when the check came from submit;
        // otherwise the display reports the payment as not confirmed.
        if (paied) {
            display.hideLoading();
            gotoSucPage(entity, account);
        } else {
            if (isSubmit) {
                pay();
            } else {
                display.hideLoading();
                display.showPayNotConfirmed();
            }
        }
    }

    @Override
    public void verifySignFailed(boolean isSubmit) {
        if (isSubmit) {
            pay();
        } else {
            display.hideProgress();
        }
    }

    @Override
    public void payAccountSucceed() {

    }

    @Override
    public void payAfterSucceed() {

    }

    @Override
    public void getCmbUrlSucceed(String url, String outTradeNo) {
        display.hideLoading();
        // The amount is passed times 100, so money 50 gives 5000; the 3 is the type the PayEvent
        // handler checks.
        display.startCmbPay(url, outTradeNo, 3, id, money * 100);
    }

    @Override
    public void payFailed(String msg) {
        display.hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            display.showToast(msg);
        }
    }

    public void onEventMainThread(PayEvent event) {
        // Only type 3 events are handled. resultCode 0 opens the success page, -2 shows the cancel
        // message, and anything else shows the event's result text.
        if (event != null && event.type == 3) {
            if (event.resultCode == 0) {
                gotoSucPage(entity, account);
            } else if (event.resultCode == -2) {
                display.showToast(R.string.recharge_pay_cancel);
            } else {
                //支付失败
                display.showToast(event.result);
            }
        }
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        // Detaching the callback stops late PayModel answers from reaching this presenter.
        payModel.setPayCallback(null);
    }

    private void gotoSucPage(VipRechargeLevelPlato.LevelsBean entity, String account) {
        // Both PayEvent and verifySignPayed can call this, so the guard keeps the tracking event
        // and the screen switch to one time.
        if (!hasGotoSucPage) {
            hasGotoSucPage = true;
            EventTracker.trackPaySuccess();
            display.openRechargeSucPage(entity, account);
            display.close();
        }
    }
}
