/*
 * Presenter base for an order confirmation screen bound to ConfirmView3. It loads config and
 * coupons for the subclass's dock, shows the service type and a one-line house address, and
 * reprices when the coupon changes. couponDto and couponId hold the applied coupon, with
 * INVALID_COUPON_ID meaning none. The coupon callback, the event-bus handlers and setCouponBlock
 * reset or replace that state before calling the afterGetCoupon and getPrice hooks. init must run
 * before initData, and destroy undoes what init set up.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.CouponModel;
import com.zallalio.ayb.model.ConfigModel;
import com.zallalio.ayb.model.HourModel;
import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dto.AccountDto;
import com.zallalio.ayb.model.bean.dto.CouponDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.CouponChangeEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.shell.CouponShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.view.ConfirmView3;

import java.util.List;

public abstract class BaseConfirmPresenter extends BasePresenter implements CouponModel.CouponCallback {

    private static final String INVALID_COUPON_ID = "invalid";

    private ConfirmView3 baseConfirmView;
    protected CouponModel couponModel;
    protected HourModel platoModel;
    protected ConfigModel configModel;

    /**
     * Last AccountDto status, -1 until one arrives; a value of 40 makes every CouponChangeEvent
     * fall through to setCouponBlock.
     */
    private int couponBlockStatus = -1;


    private String couponId;
    protected CouponDto couponDto;
    public double money;
    /**
     * Holds a display string rather than a house object: initData joins the house's name address
     * and detail address with a space.
     */
    public String house;

    public BaseConfirmPresenter(PresenterDisplay presenterDisplay, ConfirmView3 baseConfirmView) {
        super(presenterDisplay);
        this.baseConfirmView = baseConfirmView;
        couponModel = new CouponModel();
        platoModel = new HourModel();
        configModel = new ConfigModel();
    }

    public abstract String getDate();

    public abstract BaseDock getDock();

    protected void getPrice() {}

    protected void afterGetCoupon() {}

    @Override
    public void init(Intent intent) {
        registerEventBus();
        couponModel.setCallback(this);
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        couponModel.setCallback(null);
    }

    /**
     * Status 40 takes the block path. Otherwise the first coupon is applied and shown as amount
     * plus name, next to a count of all returned coupons; three coupons, for example, give "3张可用".
     * Every branch ends by hiding loading and running both hooks, so in the block branch they run
     * twice.
     */
    @Override
    public void onGetCouponSucceed(CouponsEntity entity) {
        if (entity != null && entity.account.status == 40) {
            setCouponBlock();
        } else if (entity != null && entity.coupons.size() > 0) {
            couponDto = entity.coupons.get(0).coupon;
            couponId = couponDto.getId();
            int size = entity.coupons.size();
            String couponText = MoneyUtils.format(couponDto.getAmount()) + couponDto.getName();
            baseConfirmView.setCouponInfo(couponText, size + "张可用");
        } else {
            couponId = INVALID_COUPON_ID;
            baseConfirmView.setCouponInfo("优惠券", "无可用");
        }
        display.hideLoading();
        afterGetCoupon();
        getPrice();
    }

    /**
     * Coupon state is reset before loading, so a stale coupon is never priced. getDock() and its
     * house are dereferenced, so neither may be null.
     */
    public void initData() {
        display.showLoading();
        configModel.loadConfig();
        couponDto = null;
        couponId = INVALID_COUPON_ID;
        baseConfirmView.setCouponInfo("优惠券", "");
        couponModel.loadCoupons(getDock().scode, getDate());
        house = getDock().house.getNameAddr() + " " + getDock().house.getDetailAddr();
        baseConfirmView.setServiceType(getDock().name);
        baseConfirmView.setServiceDetail(house);
    }

    public void showCouponSuggestActivity() {
        display.openCouponSuggest(getDock().scode, getDock().name, getDate(), money);
    }

    /**
     * The coupon is cleared, yet both hooks still run, so a price without a coupon is computed.
     */
    @Override
    public void onGetCouponFailed(String message) {
        couponDto = null;
        couponId = INVALID_COUPON_ID;
        baseConfirmView.setCouponInfo("优惠券", "");
        display.hideLoading();
        afterGetCoupon();
        getPrice();
    }

    @Override
    public void onConvertSucceed(List<CouponShell> list) {}

    @Override
    public void onConvertFailed(String msg) {}

    @SuppressWarnings("unused")
    public void onEventMainThread(OrderSubmitEvent event) {
        display.dismissProgress();
        display.finish();
    }

    /**
     * Only the title is updated, leaving the count text from the coupon response in place.
     * getPrice runs only when the coupon id differs from the one already priced. A null coupon
     * resets the title every time but reprices only if a coupon was applied.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CouponChangeEvent event) {
        couponDto = event.couponDto;
        if (couponBlockStatus == 40) {
            setCouponBlock();
        } else if (couponDto != null) {
            String couponText = MoneyUtils.format(couponDto.getAmount()) + couponDto.getName();
            baseConfirmView.setCouponTitle(couponText);
            if (!couponDto.getId().equals(couponId)) {
                couponId = couponDto.getId();
                getPrice();
            }
        } else {
            if (!couponId.equals(INVALID_COUPON_ID)) {
                couponId = INVALID_COUPON_ID;
                getPrice();
            }
            baseConfirmView.setCouponTitle("优惠券");
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OrderListEvent event) {
        display.finish();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BalancePageEvent event) {
        display.finish();
    }

    /**
     * Stores the status for later coupon changes; 40 blocks coupons now, and any other value
     * removes the title highlight.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AccountDto dto) {
        couponBlockStatus = dto.status;
        if (dto.status == 40) {
            setCouponBlock();
        } else {
            baseConfirmView.setCouponTitleHighlight(false);
        }
    }

    /**
     * Shows the blocked labels and highlight, clears the applied coupon and reprices without it.
     */
    public void setCouponBlock() {
        baseConfirmView.setCouponInfo("优惠券已冻结", "不可用");
        baseConfirmView.setCouponTitleHighlight(true);
        couponDto = null;
        couponId = INVALID_COUPON_ID;
        afterGetCoupon();
        getPrice();
    }
}
