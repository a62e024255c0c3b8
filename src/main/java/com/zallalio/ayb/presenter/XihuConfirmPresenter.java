/*
 * Drives the order confirmation screen for one service code. It checks the goods passed in the
 * intent bundle, then loads the user's coupons if logged in or the app config if not. Both
 * branches end in getPrice, whose callback sets isGetPrice and picks the pay type that submit
 * later copies into xihuDock. The submit button is enabled only once a price has been obtained and
 * the dock carries a house, and setSubmitClickable is re-run after every callback that can change
 * either. The onOrderUnprepaid, onOrderUnpaid and onSubmitFailed overrides each re-run it as well,
 * re-enabling the button that submit disabled.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.zallalio.ayb.lib.ErrorReporter;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.CalcuModel;
import com.zallalio.ayb.model.ConfigModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.XihuModel;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.ayb.model.bean.GoodsValue;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dock.XihuDock;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.model.bean.event.AppConfigEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.CouponShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.SwitchUtil;
import com.zallalio.ayb.view.ConfirmView2;
import com.zallalio.ayb.widget.OrderPriceConfirmLayout;

import java.util.ArrayList;
import java.util.List;

public class XihuConfirmPresenter extends BaseConfirmPresenter implements
        CalcuModel.CalcuListener, OrderPriceConfirmLayout.OnSubmitClickListener {
    private final XihuModel xihuModel;
    private final ConfigModel configModel;
    private final ConfirmView2 confirmView;

    /**
     * Built in init only after the bundle passes validation; it stays null otherwise, so submit
     * does nothing and setSubmitClickable keeps the button disabled.
     */
    private XihuDock xihuDock;
    /**
     * Stays -1 until dealCalcu picks a pay type from the price result; changePayType overwrites it
     * when another type is chosen.
     */
    private int payType;
    private String scode;
    private String name;
    /**
     * True only after the latest price calculation succeeded; a failed calculation resets it,
     * which disables submit.
     */
    private boolean isGetPrice = false;
    /**
     * Set to INVALID_COUPON_ID when no coupon is available, and overwritten from couponDto in
     * getPrice whenever couponDto is non-null.
     */
    private String couponId;//订单的优惠券id
    /**
     * Holds only goods whose value is above zero, as filtered in init.
     */
    private List<GoodsValue> goodsList;

    private XihuModel.CalcuCallback calcuCallBack;
    private XihuModel.OrderCallback<CouponsEntity, UserDto, AppConfig> orderCallBack;
    private ModelCallbacks.ResultCallback appConfigCallBack;

    /**
     * Remark from the remark screen, mirrored into xihuDock.sendRemark and used to prefill the
     * remark input when it is reopened.
     */
    private String sendRemark = "";
    private static final String INVALID_COUPON_ID = "invalid";

    public XihuConfirmPresenter(PresenterDisplay display, ConfirmView2 confirmView) {
        super(display, confirmView);
        this.confirmView = confirmView;
        xihuModel = new XihuModel();
        configModel = new ConfigModel();
        xihuModel.setCalcuListener(this);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // The callbacks must exist before getData runs, because each loading branch hands one of
        // them to a model.
        initCallBack();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) {
            display.finishPage();
            display.showToast("下单异常");
            return;
        }
        scode = bundle.getString("scode");
        name = bundle.getString("name");
        HouseDto house = (HouseDto) bundle.getSerializable("house");
        List<GoodsValue> temp = (List<GoodsValue>) bundle.getSerializable("goods");
        goodsList = new ArrayList<>();
        if (temp != null) {
            // Drops entries with a zero or negative value; for example, quantities 2, 0 and 1
            // leave two goods.
            for (GoodsValue value : temp) {
                if (value.getValue() > 0) {
                    goodsList.add(value);
                }
            }
        }
        // Aborts when scode is missing or no goods survive the filter, so no dock is built for an
        // empty order.
        if (StringUtils.isEmpty(scode) || goodsList == null || goodsList.size() < 1) {
            display.finishPage();
            display.showToast("下单异常");
            return;
        }
        xihuDock = new XihuDock(name, scode);
        confirmView.setSubmitListener(submitClickListener);
        // isGetPrice is still false here, so this disables submit until a price arrives.
        setSubmitClickable();
        payType = -1;
        xihuDock.goods = goodsList;
        xihuDock.house = house;
        confirmView.setTitleText(name);
        getData();
    }

    @Override
    public void resume() {
        super.resume();
    }

    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 500:
                // Request code 500 carries the remark text; it is stored on both the field and the
                // dock so the next submit sends it.
                sendRemark = data.getStringExtra("remark");
                xihuDock.sendRemark = sendRemark;
                break;
            default:
                break;
        }
        // Runs for any OK result that has data, not only for code 500.
        setSubmitClickable();
    }

    private void initCallBack() {
        orderCallBack = new XihuModel.OrderCallback<CouponsEntity, UserDto, AppConfig>() {

            @Override
            public void onOrderSucceed(CouponsEntity couponsEntity, UserDto user, AppConfig config) {
                if (!display.isActive()) {
                    return;
                }
                // The coupon is chosen before pricing because getPrice sends couponId with the
                // calculation request.
                dealCoupon(couponsEntity);
                getPrice();
            }

            @Override
            public void onOrderFailed(String error) {
                if (display.isActive()) {
                    display.showToast(error);
                    display.hideLoading();
                    confirmView.showErrorLayout();
                    confirmView.dispatchRouteIntents();
                }
            }
        };
        calcuCallBack = new XihuModel.CalcuCallback() {

            @Override
            public void onPriceCalcuSucceed(CalcuShell calcuShell) {
                if (!display.isActive()) {
                    return;
                }
                isGetPrice = true;
                display.hideLoading();
                dealCalcu(calcuShell);
                confirmView.hideErrorLayouts();
                setSubmitClickable();
            }

            @Override
            public void onPriceCalcuFailed(String error) {
                if (display.isActive()) {
                    // Clearing the flag keeps submit disabled while the error layout is shown.
                    isGetPrice = false;
                    display.hideLoading();
                    confirmView.showErrorLayout();
                    setSubmitClickable();
                }
            }
        };
        appConfigCallBack = new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object appConfig) {
                if (!display.isActive()) {
                    return;
                }
                showTips((AppConfig) appConfig);
            }

            @Override
            public void onFailed(int errcode, String error) {
                // Loading is hidden even when the page is inactive; only the view update is
                // guarded.
                display.hideLoading();
                if (display.isActive()) {
                    confirmView.showErrorLayout();
                }

            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                display.hideLoading();
                if (display.isActive()) {
                    confirmView.showErrorLayout();
                }
            }

            // Reads the cancel tips from AppCache rather than from the appConfig argument, then
            // starts pricing; this is the logged-out route into getPrice.
            public void showTips(AppConfig appConfig) {
                AppConfig.CancelEntity.TipsEntity tips = AppCache.getCancelTips();
                if (tips != null && SwitchUtil.isSwitchOn(tips.getSwitchX())) {
                    confirmView.setTips(tips.getTip());
                } else {
                    confirmView.setTips(null);
                }
                getPrice();
            }
        };
    }

    private void getData() {
        display.showLoading();
        // Both branches lead to getPrice: coupons go through orderCallBack and config through
        // appConfigCallBack.
        if (UserSession.isLogin()) {
            xihuModel.getCoupon(scode, goodsList, orderCallBack);
        } else {
            configModel.loadConfig(appConfigCallBack);
        }
    }

    private void dealCalcu(CalcuShell calcuShell) {
        // A missing or empty pay list leaves payType and the shown price unchanged.
        if (calcuShell == null || calcuShell.payMessage == null || calcuShell.payMessage.size() <= 0) {
            return;
        }
        boolean isFound = false;
        // Keeps only the first message flagged as default and clears the flag on every later one;
        // for example, flags false, true, true select the second message and clear the third, so
        // the view receives a single default.
        for (CalcuShell.PayMessage message : calcuShell.payMessage) {
            if (!isFound && message.defaultPayType) {
                payType = message.payType;
                confirmView.showPrice(MoneyUtils.formatMoney(message.needPayMoney, "%s"), message.discountTip);
                isFound = true;
            } else {
                message.defaultPayType = false;
            }
        }
        // When nothing is flagged, the first message becomes the default, so a non-empty list
        // always sets payType.
        if (!isFound) {
            CalcuShell.PayMessage message = calcuShell.payMessage.get(0);
            message.defaultPayType = true;
            payType = message.payType;
            confirmView.showPrice(MoneyUtils.formatMoney(message.needPayMoney, "%s"), message.discountTip);
        }
        confirmView.showPayTypes(calcuShell.payMessage);
        confirmView.showWarning(calcuShell.desc);
    }

    private void dealCoupon(CouponsEntity couponsEntity) {
        if (couponsEntity != null && couponsEntity.account.status == 40) { // 账户状态为 40 时锁定优惠券
            setCouponBlock();
            return;
        }
        List<CouponShell> couponShells = couponsEntity == null ? null : couponsEntity.coupons;
        if (couponShells == null || couponShells.isEmpty()) { // 无可用优惠券
            // This sentinel is sent as couponId in the next price request unless couponDto is
            // non-null.
            couponId = INVALID_COUPON_ID;
            confirmView.setCouponInfo("请选择优惠券", "无可用");
            return;
        }
        // Applies the first coupon in the list and shows the total count; for example, three
        // coupons show "3张可用".
        couponDto = couponShells.get(0).coupon;
        couponId = couponDto.getId();
        int couponCount = couponShells.size();
        String amount = MoneyUtils.formatAmount(couponDto.getAmount()) + couponDto.getName();
        confirmView.setCouponInfo(amount, couponCount + "张可用");
    }

    @Override
    public void reload() {
        super.reload();
        // Restarts the whole chain: coupons or config first, then pricing.
        getData();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops the AppConfigEvent and LoginEvent handlers; detaching the submit listener keeps
        // the view from calling into a destroyed presenter.
        unregisterEventBus();
        confirmView.setSubmitListener(null);
    }

    public void changePayType(int type, double price, String tip) {
        // Skips redrawing when the same pay type is picked again.
        if (payType != type) {
            payType = type;
            confirmView.showPrice(MoneyUtils.formatMoney(price, "%s"), tip);
        }
    }

    @Override
    public void onOrderUnprepaid(String tips) {
        if (!display.isActive()) {
            return;
        }
        display.hideLoading();
        // Choosing to continue resubmits the same dock unchanged, with the submit-loading
        // indicator.
        display.showDialog("提示", tips, "继续", "取消", true,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        display.showSubmitLoading();
                        xihuModel.submitOrder(xihuDock);
                    }
                }, null);
        setSubmitClickable();
    }

    @Override
    public void onOrderUnpaid(String tips) {
        if (!display.isActive()) {
            return;
        }
        display.hideLoading();
        // Confirming only records a tracking event; no payment flow starts from this handler.
        display.showDialog("提示", tips, "去支付", "取消", true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventTracker.trackUnpaidClick();
                    }
                }, null);
        // Re-enables submit, which submit disabled before sending the order.
        setSubmitClickable();
    }

    @Override
    public void onSubmitFailed(String error) {
        display.hideLoading();
        display.showToast(error);
        setSubmitClickable();
    }

    /**
     * Refreshes the tips when the config changes later, without re-pricing.
     */
    public void onEventMainThread(AppConfigEvent event) {
        AppConfig.CancelEntity.TipsEntity tips = AppCache.getCancelTips();
        if (tips != null && SwitchUtil.isSwitchOn(tips.getSwitchX())) {
            confirmView.setTips(tips.getTip());
        } else {
            confirmView.setTips(null);
        }
    }

    /**
     * This field, not the presenter itself, is the listener registered on the view in init; both
     * routes call submit.
     */
    private final OrderPriceConfirmLayout.OnSubmitClickListener submitClickListener = new OrderPriceConfirmLayout.OnSubmitClickListener() {
        @Override
        public void onSubmitClick() {
            submit();
        }
    };

    @Override
    public void onSubmitClick() {
        submit();
    }

    @Override
    protected void afterGetCoupon() {
        super.afterGetCoupon();
        setSubmitClickable();
    }

    /**
     * couponDto takes precedence over couponId when set, so the "invalid" sentinel is only sent
     * when no coupon object exists.
     */
    @Override
    protected void getPrice() {
        super.getPrice();
        display.showLoading();
        if (couponDto != null) {
            couponId = couponDto.getId();
        }
        List<CalcuRequest.Data.Goods> calcuGoods = new ArrayList<>();
        for (GoodsValue goodsValue : goodsList) {
            CalcuRequest.Data.Goods goods = new CalcuRequest.Data.Goods();
            goods.key = goodsValue.getKey();
            // An entry whose Float conversion throws is reported and left out of the request.
            try {
                goods.value = Float.valueOf(goodsValue.getValue());
                calcuGoods.add(goods);
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report(e);
            }
        }
        xihuModel.calcuPrice(scode, calcuGoods, couponId, calcuCallBack);
    }

    private void submit() {
        // Copies the current coupon, pay type and goods into the dock just before sending; the
        // button then stays disabled until a model callback re-runs setSubmitClickable.
        if (xihuDock != null) {
            xihuDock.coupon = couponDto;
            xihuDock.payType = payType;
            xihuDock.goods = goodsList;
            display.showLoading();
            xihuModel.submitOrder(xihuDock);
            confirmView.setSubmitClickable(false);
        }
    }

    public void showAddRemarkActivity() {
        display.showRemarkInput(sendRemark);
    }

    @Override
    public BaseDock getDock() {
        return xihuDock;
    }

    @Override
    public String getDate() {
        return "";
    }

    /**
     * Logging in while the page is active reloads coupons, and onOrderSucceed then re-prices with
     * them.
     */
    public void onEventMainThread(LoginEvent event) {
        if (display.isActive()) {
            xihuModel.getCoupon(scode, goodsList, orderCallBack);
        }
    }

    private void setSubmitClickable() {
        // All three must hold: a dock exists, it has a house, and the last price succeeded;
        // otherwise submit is disabled.
        if (xihuDock != null && xihuDock.house != null && isGetPrice) {
            confirmView.setSubmitClickable(true);
        } else {
            confirmView.setSubmitClickable(false);
        }
    }

}
