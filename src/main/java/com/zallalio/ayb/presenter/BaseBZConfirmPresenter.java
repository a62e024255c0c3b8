/*
 * Presenter base for an order confirmation screen. It loads config and coupons for the dock that a
 * subclass supplies, fills the view with coupon, service and house details, and reprices whenever
 * the chosen coupon changes. couponDto and couponId hold the applied coupon, and the
 * INVALID_COUPON_ID sentinel means none applies. The coupon callback, the event-bus handlers and
 * setCouponBlock each reset or replace that state, then call the afterGetCoupon and getPrice
 * hooks. init must run before initData so the callback and bus subscription exist, and destroy
 * detaches both; the class also builds the confirm popup and drives attachment photo upload.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.network.ImageUploadListener;
import com.zallalio.ayb.lib.network.ImageUploadManager;
import com.zallalio.ayb.model.CouponModel;
import com.zallalio.ayb.model.ConfigModel;
import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.ayb.model.bean.ImageEntity;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dto.AccountDto;
import com.zallalio.ayb.model.bean.dto.CouponDto;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.CouponChangeEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.event.UploadImageEvent;
import com.zallalio.ayb.model.bean.shell.CouponShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.BaseBZConfirmView;
import com.zallalio.ayb.widget.AlertPopup;
import com.zallalio.ayb.widget.AybAlertDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBZConfirmPresenter extends BasePresenter implements CouponModel.CouponCallback {

    /**
     * Sentinel stored in couponId when no coupon is applied; comparisons against it decide whether
     * clearing a coupon needs a new price.
     */
    private static final String INVALID_COUPON_ID = "invalid";

    private BaseBZConfirmView baseConfirmView;
    private CouponModel couponModel;
    private ConfigModel configModel;

    /**
     * Id of the coupon last priced, kept beside couponDto so that a CouponChangeEvent for the same
     * coupon does not trigger getPrice again.
     */
    private String couponId;
    protected CouponDto couponDto;
    /**
     * Read here only when opening the coupon suggestion screen; this class never assigns it.
     */
    public double money;
    public HouseDto house;
    public AlertPopup confirmOrderPopup;
    /**
     * Status from the last AccountDto event, -1 until one arrives; while it equals 40, every
     * CouponChangeEvent is overridden by setCouponBlock.
     */
    private int couponBlockStatus = -1;
    protected ArrayList<ImageEntity> attachments;

    public BaseBZConfirmPresenter(PresenterDisplay presenterDisplay, BaseBZConfirmView baseConfirmView) {
        super(presenterDisplay);
        this.baseConfirmView = baseConfirmView;
        couponModel = new CouponModel();
        configModel = new ConfigModel();
    }

    public abstract String getDate();

    public abstract void onConfirmOrderClick();

    public abstract BaseDock getDock();

    protected void getPrice() {}

    /**
     * No-op by default; it runs after each coupon response, after a load failure and inside
     * setCouponBlock, always just before getPrice.
     */
    protected void afterGetCoupon() {}

    /**
     * Must precede initData so that the loadCoupons result is delivered to this presenter's
     * callback methods.
     */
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
     * Account status 40 takes the block path. Otherwise the first coupon in the list is applied
     * and shown as its formatted amount followed by its name. A null response or an empty list
     * marks no coupon available. Every branch then hides loading and runs both hooks; in the block
     * branch they run twice, once inside setCouponBlock.
     */
    @Override
    public void onGetCouponSucceed(CouponsEntity entity) {
        if (entity != null && entity.account.status == 40) {
            setCouponBlock();
        } else if (entity != null && entity.coupons.size() > 0) {
            couponDto = entity.coupons.get(0).coupon;
            couponId = couponDto.getId();
            baseConfirmView.setCouponInfo(ResourceUtils.getString(R.string.mine_coupon) , MoneyUtils.format(couponDto.getAmount()) +
                                                                                couponDto.getName());
        } else {
            couponId = INVALID_COUPON_ID;
            baseConfirmView.setCouponInfo(ResourceUtils.getString(R.string.mine_coupon) , "无可用");
        }
        display.hideLoading();
        afterGetCoupon();
        getPrice();
    }

    /**
     * Shows loading, which only the coupon success or failure callback hides. Coupon state is
     * reset before loadCoupons, so an earlier selection is never priced against the new request.
     * getDock() and its house are dereferenced, so neither may be null.
     */
    public void initData() {
        display.showLoading();
        configModel.loadConfig();
        couponDto = null;
        couponId = INVALID_COUPON_ID;
        baseConfirmView.setCouponInfo(ResourceUtils.getString(R.string.mine_coupon), "");
        couponModel.loadCoupons(getDock().scode, getDate());
        house = getDock().house;
        baseConfirmView.setServeDetail(getDock().name);
        baseConfirmView.setHouse(house.getLinkman(), house.getPhone(), house.getAddr());
    }

    /**
     * The coupon is cleared, yet both hooks still run, so the page still gets a price computed
     * without a coupon.
     */
    @Override
    public void onGetCouponFailed(String message) {
        couponDto = null;
        couponId = INVALID_COUPON_ID;
        baseConfirmView.setCouponInfo(ResourceUtils.getString(R.string.mine_coupon), "");
        display.hideLoading();
        afterGetCoupon();
        getPrice();
    }

    @Override
    public void onConvertSucceed(List<CouponShell> list) {}

    @Override
    public void onConvertFailed(String msg) {}

    /**
     * Sends the same scode and date used by loadCoupons, plus the current money.
     */
    public void showCouponSuggestActivity() {
        display.openCouponSuggest(getDock().scode, getDock().name, getDate(), money);
    }

    /**
     * Shows the blocked labels and highlight, drops any applied coupon and reprices without it. It
     * is reached from the coupon response, from an AccountDto event, or from a coupon change while
     * blocked.
     */
    public void setCouponBlock() {
        baseConfirmView.setCouponInfo("优惠券已冻结", "不可用");
        baseConfirmView.setCouponHighlighted(true);
        couponDto = null;
        couponId = INVALID_COUPON_ID;
        afterGetCoupon();
        getPrice();
    }

    public void showConfirmOrderPopup(String detail) {
        confirmOrderPopup = createConfirmOrderPopup(detail);
        confirmOrderPopup.show();
    }

    /**
     * Back first closes a showing confirm popup; only when none is showing does it finish the
     * screen.
     */
    public void onBackPressed() {
        if (confirmOrderPopup != null && confirmOrderPopup.isShowing()) {
            confirmOrderPopup.dismiss();
        } else {
            display.finish();
        }
    }

    /**
     * Assigns the field as well as returning it, so onBackPressed can find the popup. The modify
     * button has no listener, and confirm hands off to the subclass's onConfirmOrderClick.
     */
    private AlertPopup createConfirmOrderPopup(String detail) {
        confirmOrderPopup = AlertPopup.create(display.getDialogHost());
        confirmOrderPopup.setTitle(ResourceUtils.getString(R.string.tips_text));
        confirmOrderPopup.setContent(ResourceUtils.getString(R.string.text_confirm_content));
        confirmOrderPopup.setDetail(detail);
        confirmOrderPopup.setCancelButton(ResourceUtils.getString(R.string.text_confirm_dialog_btn_modify), null);
        confirmOrderPopup.setConfirmButton(ResourceUtils.getString(R.string.text_confirm_dialog_btn_yes), new AlertPopup.AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                onConfirmOrderClick();
            }
        });
        confirmOrderPopup.getTitleView().setGravity(Gravity.CENTER);
        confirmOrderPopup.getContentView().setGravity(Gravity.CENTER);
        return confirmOrderPopup;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OrderSubmitEvent event) {
        display.dismissProgress();
        display.finish();
    }

    /**
     * While the last AccountDto status was 40, the block wins over any chosen coupon. Otherwise
     * getPrice runs only when the coupon id actually changes, so reselecting the applied coupon
     * just refreshes the label. A null coupon clears the label and reprices only if a coupon was
     * applied.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CouponChangeEvent event) {
        couponDto = event.couponDto;
        if (couponBlockStatus == 40) {
            setCouponBlock();
        } else if (couponDto != null) {
            String couponText = MoneyUtils.format(couponDto.getAmount()) + couponDto.getName();
            baseConfirmView.setCouponInfo(ResourceUtils.getString(R.string.mine_coupon) , couponText);
            if (!couponDto.getId().equals(couponId)) {
                couponId = couponDto.getId();
                getPrice();
            }
        } else {
            if (!couponId.equals(INVALID_COUPON_ID)) {
                couponId = INVALID_COUPON_ID;
                baseConfirmView.setCouponInfo(ResourceUtils.getString(R.string.mine_coupon), "");
                getPrice();
            }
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
     * Stores the status for later CouponChangeEvents; 40 blocks coupons now, and any other value
     * removes the highlight.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AccountDto dto) {
        couponBlockStatus = dto.status;
        if (dto.status == 40) {
            setCouponBlock();
        } else {
            baseConfirmView.setCouponHighlighted(false);
        }
    }

    /**
     * 显示上传页
     */
    public void showUploadPhotoActivity() {
        display.openUploadPhoto(attachments);
    }

    /**
     * 上传照片
     */
    public void uploadPhoto() {
        // A single UploadImageEvent is shared by both outcomes and is posted with its success flag
        // set.
        display.showProgress("正在上传图片，请稍等...");
        UploadImageEvent uploadEvent = new UploadImageEvent(attachments);
        new ImageUploadManager().sendUploadRequest(attachments, new ImageUploadListener() {

            @Override
            public void onUpdate(int position) {}

            @Override
            public void onSuccess(Boolean success) {
                uploadEvent.setUploadSuccess(true);
                EventTracker.post(uploadEvent);
            }

            // Failure leaves the choice to the user: cancel stays on the page, while confirm posts
            // the event with the flag false and calls display.continueOrder.
            @Override
            public void onError() {
                display.dismissProgress();
                new AybAlertDialog(display.getContext()).build().setCancelable(false).setTitle("提示")
                        .setContent("由于网络原因，照片上传失败。您确定要继续下单？").setCancelButton("取消", null)
                        .setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadEvent.setUploadSuccess(false);
                                EventTracker.post(uploadEvent);
                                display.continueOrder();
                            }
                        }).show();
            }
        });
    }
}
