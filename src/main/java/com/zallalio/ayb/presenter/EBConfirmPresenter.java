/*
 * Drives the goods order confirmation screen: init reads the SKUs and their ids from the intent,
 * loads the goods details, then asks for a price, and the first price result triggers a coupon
 * suggestion whose result asks for the price again with that coupon. Resume loads the user's
 * houses once and picks the first one in the session city, while the house list and remark screens
 * report back through onActivityForResult. Chosen values are written into the shared EBDock, which
 * submit hands to EBModel, and the order callbacks re-enable the button afterwards. The submit
 * button stays disabled until the dock has a house and a price has been fetched.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.HouseUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.ErrorReporter;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.CalcuModel;
import com.zallalio.ayb.model.EBModel;
import com.zallalio.ayb.model.HouseModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.ayb.model.bean.GoodsItemShowBean;
import com.zallalio.ayb.model.bean.SKUValue;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dock.EBDock;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.model.bean.event.AppConfigEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.CouponShell;
import com.zallalio.ayb.model.bean.shell.GoodsShell;
import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.ayb.model.bean.shell.HousesShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.view.ConfirmView;
import com.zallalio.ayb.widget.OrderPriceConfirmLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as EBModel's order listener; submit clicks arrive either through onSubmitClick
 * or through the submitClickListener field given to the view, and both only call submit.
 */
public class EBConfirmPresenter extends BaseConfirmPresenter
        implements CalcuModel.OrderSubmitListener, OrderPriceConfirmLayout.OnSubmitClickListener {
    /**
     * SKUs from the intent; init finishes the screen when this is null or empty, before the dock
     * is created.
     */
    private List<SKUValue> mGoods;
    /**
     * Order being built: house, remark, coupon and goods are copied into it as they change, and
     * submitOrder receives it.
     */
    private EBDock ebDock;
    private final ConfirmView ebConfirmView;
    private final EBModel ebModel;

    /**
     * Coupon id sent with price requests; getPrice refreshes it from couponDto, and dealCoupon
     * sets INVALID_COUPON_ID when the suggestion lists no coupons.
     */
    private String couponId;
    private static final String INVALID_COUPON_ID = "invalid";
    /**
     * Pay type of the price option in use; -1 until dealCalcu or changePayType sets it.
     */
    private int payType;
    private List<HouseShell> houses;

    /**
     * getPriceType values: TYPE_PRICE_EBDATA marks the price request that follows loading goods,
     * which must trigger one coupon suggestion, and TYPE_PRICE_COUPON marks later requests, which
     * must not.
     */
    private final int TYPE_PRICE_EBDATA = 0;
    private final int TYPE_PRICE_COUPON = 1;

    private HouseDto selectedHouse;
    private HouseModel houseModel;

    /**
     * True only after the latest price request succeeded; a failed one sets it false, which keeps
     * submit disabled.
     */
    private boolean isGetPrice = false;
    private String sendRemark = "";
    /**
     * Stays -1 until the first getEBData call while logged in.
     */
    private int getPriceType = -1;
    /**
     * Goods ids, joined for coupon suggestions and passed as a list to the coupon screen.
     */
    private ArrayList<String> mGoodsIds;

    private final OrderPriceConfirmLayout.OnSubmitClickListener submitClickListener =
            new OrderPriceConfirmLayout.OnSubmitClickListener() {
                @Override
                public void onSubmitClick() {
                    submit();
                }
            };

    /**
     * Registering here means every order outcome from submitOrder comes back to the order
     * callbacks below.
     */
    public EBConfirmPresenter(PresenterDisplay display, ConfirmView ebConfirmView) {
        super(display, ebConfirmView);

        this.ebConfirmView = ebConfirmView;
        this.ebModel = new EBModel();
        this.ebModel.setOrderSubmitListener(this);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        initCallBack();
        this.mGoods = (List<SKUValue>) intent.getSerializableExtra("goods");
        this.mGoodsIds = (ArrayList<String>) intent.getSerializableExtra("goodsIds");
        // Missing goods leave nothing to order, so the screen closes with an error toast and the
        // rest of init is skipped.
        if (this.mGoods == null || this.mGoods.size() == 0) {
            this.display.finish();
            this.display.showToast("下单异常");
            return;
        }

        // The code given here is the same one getCouponSuggest sends to the coupon model.
        this.ebDock = new EBDock("商城", "AYB_GOODS");
        this.ebConfirmView.setSubmitListener(submitClickListener);
        // Runs before any house or price exists, so submit starts disabled.
        setSubmitClickable();
        this.payType = -1;

        this.ebDock.goods = this.mGoods;

        this.getEBData();
    }

    @Override
    public void resume() {
        super.resume();

        // houseModel doubles as a loaded flag: the list is requested once per presenter, and the
        // failure callbacks clear it so a later resume retries.
        if (this.houseModel == null && UserSession.isLogin()) {
            this.houseModel = new HouseModel();
            if (UserSession.isLogin()) {
                requestHouseList();
            }
        }
    }

    private void requestHouseList() {
        this.houseModel.requestHouses(com.zallalio.ayb.model.UserSession.getCity(), new ModelCallbacks.ResultCallback<HousesShell>() {

            @Override
            public void onSucceed(HousesShell result) {
                EBConfirmPresenter.this.houses = result.houses;
                if (EBConfirmPresenter.this.houses == null || EBConfirmPresenter.this.houses.isEmpty()) {
                    resetHouseStatus();
                } else {
                    // The first house whose city equals the session city is selected; if none
                    // matches, the selection is cleared just as for an empty list.
                    for (HouseShell shell : EBConfirmPresenter.this.houses) {
                        if (shell.house.getCity().equals(com.zallalio.ayb.model.UserSession.getCity())) {
                            EBConfirmPresenter.this.updateHouse(shell.house);
                            return;
                        }
                    }
                    resetHouseStatus();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                resetHouseStatus();
                EBConfirmPresenter.this.display.showToast(message);
                // Lets the next resume request the list again.
                EBConfirmPresenter.this.houseModel = null;
            }

            // This failure path clears the house selection, shows the error and lets the next
            // resume request the list again.
            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                resetHouseStatus();
                EBConfirmPresenter.this.display.showToast(errorInfo.message);
                EBConfirmPresenter.this.houseModel = null;
            }
        });
    }

    /**
     * Clears the house on both the presenter and the dock, so setSubmitClickable then disables
     * submit.
     */
    private void resetHouseStatus() {
        this.selectedHouse = null;
        this.ebDock.house = null;
        this.ebConfirmView.onServiceClick();
        setSubmitClickable();
    }

    public void showHouseListActivity() {
        // An empty id is passed when no house is selected yet.
        display.showHouseList(houses, selectedHouse != null ? selectedHouse.getId() : "");
    }

    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results leave the current house and remark untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            // 选择地址返回
            case 209:
                // The list screen returns the houses, possibly edited, together with the pick; an
                // empty list or a missing pick clears the selection.
                this.houses = (List<HouseShell>) data.getSerializableExtra("houses");
                if (this.houses == null || this.houses.isEmpty()) {
                    resetHouseStatus();
                } else {
                    this.selectedHouse = (HouseDto) data.getSerializableExtra("selectedHouse");
                    if (this.selectedHouse == null) {
                        resetHouseStatus();
                    } else {
                        updateHouse(this.selectedHouse);
                        // updateHouse already refreshes the submit button, so the shared call
                        // after the switch is skipped.
                        return;
                    }
                }

                break;

            // 填写备注返回
            case 500:
                // Kept on the presenter so showAddRemarkActivity reopens the editor with it, and
                // on the dock so it is sent with the order.
                sendRemark = data.getStringExtra("remark");
                ebDock.sendRemark = this.sendRemark;
                break;
        }

        setSubmitClickable();
    }

    private void updateHouse(HouseDto house) {
        // Only a house that HouseUtils finds complete is accepted; an incomplete one clears the
        // selection instead of keeping the previous house.
        if (HouseUtils.isComplete(house)) {
            this.selectedHouse = house;
            this.ebDock.house = this.selectedHouse;

            this.ebConfirmView.setHouseInfo(this.selectedHouse.getLinkman(), this.selectedHouse.getPhone(),
                    HouseUtils.getAddress(this.selectedHouse));
            setSubmitClickable();
        } else {
            resetHouseStatus();
            setSubmitClickable();
        }
    }

    private ModelCallbacks.ResultCallback<GoodsShell> goodsCallBack;
    private EBModel.CalcuCallback calcuCallBack;

    /**
     * Must run before getEBData, since requestGoods and calculatePrice receive these callbacks.
     */
    private void initCallBack() {
        // 1.获取商品信息的回调
        goodsCallBack = new ModelCallbacks.ResultCallback<GoodsShell>() {
            @Override
            public void onSucceed(GoodsShell result) {
                EBConfirmPresenter.this.display.hideLoading();
                // Loading is hidden even if the screen is gone, but the goods list and the price
                // request only run while it is alive.
                if (EBConfirmPresenter.this.display.isAlive()) {
                    dealGoods(result);
                    // The price always follows the goods, so this request runs with getPriceType
                    // still TYPE_PRICE_EBDATA.
                    getPrice();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (EBConfirmPresenter.this.display.isAlive()) {
                    EBConfirmPresenter.this.display.showToast(message);
                    EBConfirmPresenter.this.display.hideLoading();
                    EBConfirmPresenter.this.ebConfirmView.showErrorLayout();
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {

                if (EBConfirmPresenter.this.display.isAlive()) {
                    EBConfirmPresenter.this.display.showToast(errorInfo.message);
                    EBConfirmPresenter.this.display.hideLoading();
                    EBConfirmPresenter.this.ebConfirmView.showErrorLayout();
                }
            }
        };

        // 2.获取价格的回调
        calcuCallBack = new EBModel.CalcuCallback() {
            @Override
            public void onSucceed(CalcuShell result) {
                if (EBConfirmPresenter.this.display.isAlive()) {
                    isGetPrice = true;
                    EBConfirmPresenter.this.display.hideLoading();
                    dealCalcu(result);
                    EBConfirmPresenter.this.ebConfirmView.hideErrorLayouts();
                    setSubmitClickable();
                    // Example: getEBData sets the type to 0, this first success requests
                    // suggestions and sets 1, onGetCouponSucceed calls getPrice again, and that
                    // success sees 1, so no second suggestion is asked for; a LoginEvent resets
                    // the type to 0 and repeats the cycle.
                    if (getPriceType == TYPE_PRICE_EBDATA) {
                        getCouponSuggest();
                        getPriceType = TYPE_PRICE_COUPON;
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                if (EBConfirmPresenter.this.display.isAlive()) {
                    isGetPrice = false;
                    EBConfirmPresenter.this.display.hideLoading();
                    EBConfirmPresenter.this.display.showToast(message);
                    setSubmitClickable();
                }
            }
        };
    }

    /**
     * Without login the goods are not requested; the LoginEvent handler calls this again after
     * login.
     */
    private void getEBData() {
        this.display.showLoading();
        if (UserSession.isLogin()) {
            this.getPriceType = TYPE_PRICE_EBDATA;
            this.ebModel.requestGoods(mGoods, goodsCallBack);
        } else {
            display.startLogin();
        }
    }

    private void getCouponSuggest() {
        // Sends the money set by the last dealCalcu; the result comes back through
        // onGetCouponSucceed or onGetCouponFailed.
        couponModel.requestSuggestCoupons("AYB_GOODS", DateUtils.today(), StringUtils.join(this.mGoodsIds), money);
    }

    private void dealGoods(GoodsShell result) {
        ebConfirmView.setTips(result.getTip());

        // Each server goods entry becomes one display row that keeps its listed price unless the
        // gold member condition below holds.
        List<GoodsItemShowBean> list = new ArrayList<GoodsItemShowBean>();
        for (GoodsShell.GoodsBean goods : result.getGoods()) {
            GoodsItemShowBean show = new GoodsItemShowBean();
            show.id = goods.getSKUID();
            show.ic = goods.getImage();
            show.title = goods.getTitle();
            show.count = goods.getCount();
            show.sku = goods.getSku();
            show.price = goods.getPrice();

            // 会员类型为20且未过期、会员价大于0时，使用金牌会员价
            if (UserSession.isLogin() && com.zallalio.ayb.model.UserSession.getUser() != null) {
                UserDto.CustBean cust = com.zallalio.ayb.model.UserSession.getUser().getCust();

                if (StringUtils.isEqual(cust.getVipType(), "20") && cust.getVipEndTime() > DateUtils.now()
                        && StringUtils.compareNumber(goods.getGoldVipPrice(), "0") > 0) {
                    show.price = goods.getGoldVipPrice();
                }
            }

            list.add(show);
        }

        ebConfirmView.setGoodsList(list);
    }

    /**
     * Keeps exactly one option flagged as default: the first flagged one wins and every later flag
     * is cleared, or the first option is flagged when none is; for example, flags false, true,
     * true select the second option and clear the third, and flags false, false select the first.
     * The chosen option sets payType and money, while the view shows its needPayMoney.
     */
    private void dealCalcu(CalcuShell result) {
        boolean found = false;

        // With no options, the previous payType, money and shown price stay as they were.
        if (result == null || result.payMessage == null || result.payMessage.size() <= 0) return;

        for (CalcuShell.PayMessage message : result.payMessage) {
            if (!found && message.defaultPayType) {
                found = true;

                this.payType = message.payType;
                this.money = message.payMoney;

                this.ebConfirmView.setPrice(
                        MoneyUtils.format(message.needPayMoney, "%s"),
                        message.discountTip
                );
            } else {
                message.defaultPayType = false;
            }
        }

        if (!found) {
            CalcuShell.PayMessage message = result.payMessage.get(0);
            message.defaultPayType = true;

            this.payType = message.payType;
            this.money = message.payMoney;

            this.ebConfirmView.setPrice(
                    MoneyUtils.format(message.needPayMoney, "%s"),
                    message.discountTip
            );
        }
    }

    private void dealCoupon(CouponsEntity result) {
        if (result.account.status == 40) {// 说明账号被冻结
            this.setCouponBlock();
        } else {
            // With no coupons couponId becomes invalid; otherwise the first coupon becomes
            // couponDto, and the next getPrice sends its id.
            List<CouponShell> coupons = result.coupons;

            if (coupons == null || coupons.isEmpty()) {
                this.couponId = INVALID_COUPON_ID;
                this.ebConfirmView.setCouponInfo("请选择优惠券", "无可用");
            } else {
                this.couponDto = (coupons.get(0)).coupon;

                this.couponId = this.couponDto.getId();
                int count = coupons.size();

                String couponName = MoneyUtils.formatAmount(this.couponDto.getAmount()) +
                        this.couponDto.getName();

                this.ebConfirmView
                        .setCouponInfo(couponName, count + "张可用");
            }
        }
    }

    @Override
    public void reload() {
        super.reload();

        // Reloading repeats the whole goods, price and coupon sequence.
        this.getEBData();
    }

    @Override
    public void destroy() {
        super.destroy();

        // Detaches the view's submit listener and cancels a pending house request if one was
        // started.
        this.ebConfirmView.setSubmitListener((OrderPriceConfirmLayout.OnSubmitClickListener) null);

        if (this.houseModel != null) {
            this.houseModel.cancel();
        }
    }


    /**
     * Only the pay type and the shown price change; money keeps the value from dealCalcu, so
     * coupon queries still use the default option's amount.
     */
    public void changePayType(int payType, double realPayMoney, String discountTip) {
        if (this.payType != payType) {
            this.payType = payType;

            this.ebConfirmView.setPrice(
                    MoneyUtils.format(realPayMoney, "%s"),
                    discountTip
            );
        }
    }

    @Override
    public void onOrderUnprepaid(String message) {
        if (!this.display.isAlive()) {
            return;
        }

        this.display.hideLoading();

        // Continue resubmits the same dock directly instead of going through submit; the cancel
        // button gets no listener.
        this.display.showDialog("提示", message, "继续", "取消", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EBConfirmPresenter.this.display.showSubmitLoading();
                ebModel.submitOrder(EBConfirmPresenter.this.ebDock);
            }
        }, null);

        // The dialog does not wait for an answer, so submit becomes clickable again as soon as a
        // house and a price are present.
        setSubmitClickable();
    }

    @Override
    public void onOrderUnpaid(String message) {
        if (!this.display.isAlive()) {
            return;
        }

        this.display.hideLoading();

        this.display.showDialog("提示", message,
                "去支付", "取消", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pay button only records a tracking event here.
                        EventTracker.trackGoPay();
                    }
                }, null);

        setSubmitClickable();
    }

    @Override
    public void onSubmitFailed(String message) {
        this.display.hideLoading();
        this.display.showToast(message);
        // Both failure callbacks re-enable submit, which submit disabled, as long as a house and a
        // price are still present.
        setSubmitClickable();
    }

    @Override
    public void onNoStores(String message) {
        this.display.hideLoading();
        this.display.showToast(message);
        setSubmitClickable();
    }

    public void onEventMainThread(AppConfigEvent event) {
    }

    @Override
    public void onSubmitClick() {
        submit();
    }

    @Override
    public void onGetCouponSucceed(CouponsEntity result) {
        // A new coupon changes the price, so the price is calculated again.
        dealCoupon(result);
        getPrice();
    }

    @Override
    public void onGetCouponFailed(String message) {
        // On failure the coupon line and the price stay as they were.
        this.display.showToast(message);
    }

    public void onEventMainThread(LoginEvent event) {
        // After login, goods and price are loaded again, because getEBData only opened the login
        // screen when the user was logged out.
        if (!display.isAlive()) return;

        this.getEBData();
    }

    @Override
    protected void afterGetCoupon() {
        super.afterGetCoupon();
        setSubmitClickable();
    }

    @Override
    protected void getPrice() {
        // Each request sends every SKU as its id plus its count as a float; a count that fails to
        // convert is reported and that SKU is left out, for example counts "2" and "x" send only
        // the first item.
        super.getPrice();

        display.showLoading();

        // A chosen coupon overrides couponId; without one, the id left by dealCoupon, possibly
        // INVALID_COUPON_ID, or null before any suggestion is sent.
        if (this.couponDto != null) this.couponId = this.couponDto.getId();

        List<CalcuRequest.Data.Goods> list = new ArrayList<CalcuRequest.Data.Goods>();
        for (SKUValue item : this.mGoods) {
            CalcuRequest.Data.Goods goods = new CalcuRequest.Data.Goods();
            goods.key = item.getSKUID();
            try {
                goods.value = Float.valueOf(item.getCount());
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report(e);

                continue;
            }

            list.add(goods);
        }

        this.ebModel.calculatePrice(list, this.couponId, this.calcuCallBack);
    }

    private void submit() {
        // Does nothing when init ended early without a dock; otherwise the current coupon and
        // goods are copied in, and submit stays disabled until an order callback re-enables it.
        if (this.ebDock != null) {
            this.ebDock.coupon = this.couponDto;
            this.ebDock.goods = this.mGoods;

            this.display.showLoading();
            this.ebModel.submitOrder(this.ebDock);

            this.ebConfirmView.setSubmitClickable(false);
        }
    }

    public void showAddRemarkActivity() {
        this.display.showAddRemark(sendRemark);
    }

    @Override
    public BaseDock getDock() {
        return ebDock;
    }

    @Override
    public String getDate() {
        return "";
    }

    @Override
    public void showCouponSuggestActivity() {
        this.display.showCouponSuggest(
                this.getDock().scode,
                this.getDock().name,
                this.getDate(),
                this.money,
                this.mGoodsIds
        );
    }

    @Override
    public void onConvertSucceed(List<CouponShell> coupons) {
    }

    @Override
    public void onConvertFailed(String message) {
    }

    private void setSubmitClickable() {
        // Submit needs a dock, a house on it and a successful price; for example, a chosen house
        // after a failed price request still leaves it disabled.
        if (this.ebDock == null || this.ebDock.house == null || !isGetPrice) {
            this.ebConfirmView.setSubmitClickable(false);
        } else {
            this.ebConfirmView.setSubmitClickable(true);
        }
    }
}
