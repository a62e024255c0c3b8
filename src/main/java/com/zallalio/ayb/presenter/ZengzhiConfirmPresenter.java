/*
 * Runs the order confirmation screen for a ZengzhiDock passed in the Intent: it asks OrderModel to
 * calculate the price, shows the result, and submits the order. init registers this presenter as
 * both the price and the order listener, and destroy removes it. Submit stays disabled until
 * afterGetCoupon runs. getPrice copies the current coupon into the dock and starts a calculation,
 * whose result arrives in onPriceCalcuSucceed and is kept in calcuShell for updateMoney.
 * Submitting opens a confirm popup; onConfirmOrderClick then either submits directly or uploads
 * photos first, and in that case the UploadImageEvent handler finishes the submission.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.SwitchUtil;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.CalcuModel;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dock.ZengzhiDock;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.event.AppConfigEvent;
import com.zallalio.ayb.model.bean.event.RechargePaySucEvent;
import com.zallalio.ayb.model.bean.event.UploadImageEvent;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.ZengzhiConfirmView;

public class ZengzhiConfirmPresenter extends BaseBZConfirmPresenter implements CalcuModel.CalcuListener, OrderModel.OrderListener {

    private OrderModel zengzhiModel;
    private ZengzhiDock zengzhiDock;
    private SvcAttentionBean svcAttentionBean;

    private CalcuShell calcuShell;
    private ZengzhiConfirmView zengzhiConfirmView;

    /**
     * init sets this to -1 and no other code in this class assigns it, so submit always copies -1
     * into the dock.
     */
    private int payType;
    private String title = "添加备注";
    private String sendRemark = "";

    public ZengzhiConfirmPresenter(PresenterDisplay display, ZengzhiConfirmView view) {
        super(display, view);
        this.zengzhiConfirmView = view;
        zengzhiModel = new OrderModel();
    }

    @Override
    public BaseDock getDock() {
        return zengzhiDock;
    }

    @Override
    public String getDate() {
        return String.valueOf(zengzhiDock.time);
    }

    @Override
    public void init(Intent intent) {
        // Listeners are attached after super.init and cleared in destroy, so OrderModel callbacks
        // reach this presenter only between the two calls.
        super.init(intent);
        zengzhiModel.setCalcuListener(this);
        zengzhiModel.setOrderListener(this);

        // Stays disabled until afterGetCoupon re-enables it, so no order can be confirmed before
        // the coupon step completes.
        zengzhiConfirmView.setSubmitEnabled(false);
        zengzhiDock = (ZengzhiDock) intent.getSerializableExtra("zengzhiDock");

        payType = -1;
        initUi();
    }

    @Override
    public void destroy() {
        super.destroy();
        zengzhiModel.setCalcuListener(null);
        zengzhiModel.setOrderListener(null);
    }

    private void initUi() {
        // Without a dock nothing can be priced or submitted, so the screen closes with a toast
        // instead.
        if (zengzhiDock == null) {
            display.finish();
            display.showToast("下单异常");
        } else {
            initData();
            // At this point calcuShell is still null, so no amounts are shown; real values appear
            // once onPriceCalcuSucceed calls updateMoney again.
            updateMoney();

            zengzhiConfirmView.showServeTime(DateUtils.format(zengzhiDock.time, "yyyy年M月d日（EEEE） H:mm"));
        }
    }

    private void updateMoney() {
        if (calcuShell != null && zengzhiDock.price.getItems() != null)
            zengzhiConfirmView.showServeDetails(zengzhiDock.price.getItems());

        if (calcuShell != null && calcuShell.payMessage != null) {
            zengzhiConfirmView.showPayMessage(calcuShell.payMessage.get(0));
            // Only the first pay message is used, and its payMoney becomes the inherited money
            // field.
            money = calcuShell.payMessage.get(0).payMoney;
        }

        if (calcuShell != null && calcuShell.balance != null)
            zengzhiConfirmView.showRecharge(calcuShell.balance.balance);
    }

    private double getItemPrice(String item) {
        // Linear search of the calculated detail by key; if there is no shell, no detail or no
        // matching key, the result is 0.
        if (calcuShell != null && calcuShell.detail != null)
            for (GoodsDto goodsDto : calcuShell.detail) {
                if (item.equals(goodsDto.getKey()))
                    return goodsDto.getResult();
            }

        return 0;
    }

    @Override
    public void onOrderUnprepaid(String msg) {
        // The loading indicator is hidden before the dialog appears; the empty negative label
        // gives this dialog a single button, whose click only records ORDER_OC.
        display.hideSubmitLoading();
        display.showDialog("提示", msg, "去处理", "", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventTracker.onEvent("ORDER_OC");
            }
        }, null);
    }

    @Override
    public void onOrderUnpaid(String msg) {
        display.hideSubmitLoading();
        display.showDialog("提示", msg, "去支付", "取消", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventTracker.onEvent("ORDER_OC");
            }
        }, null);
    }

    @Override
    public void onSubmitFailed(String error) {
        display.hideSubmitLoading();
        display.showToast(error);
    }

    @Override
    public void onPriceCalcuSucceed(CalcuShell shell) {
        display.hidePriceLoading();

        // The shell is stored before updateMoney, because updateMoney reads every value from this
        // field.
        this.calcuShell = shell;

        updateMoney();
    }

    @Override
    public void onPriceCalcuFailed(String error) {
        display.showToast(error);
        display.hidePriceLoading();
    }

    public void onEventMainThread(AppConfigEvent event) {
        AppConfig.CancelEntity.TipsEntity entity = UserSession.getCancelTips();
        // The tip is shown only when the config switch is on; otherwise null is passed so any
        // earlier tip is cleared.
        if (entity != null && SwitchUtil.isOn(entity.getSwitchX())) {
            zengzhiConfirmView.showCancelTips(entity.getTip());
        } else {
            zengzhiConfirmView.showCancelTips(null);
        }
    }

    public void onEventMainThread(RechargePaySucEvent event) {
        // A successful recharge changes the balance, so the price and payment split are calculated
        // again.
        getPrice();
    }

    public void onEventMainThread(UploadImageEvent event) {
        // If the upload failed, the attachment is left unchanged and the order is still submitted.
        if (event.isUploadSuccess())
            zengzhiDock.attachment = event.getImageUrls();
        zengzhiModel.submitOrder(zengzhiDock, false);
    }

    public void onSubmitClick() {
        submit();
    }

    @Override
    protected void afterGetCoupon() {
        super.afterGetCoupon();

        zengzhiConfirmView.setSubmitEnabled(true);
    }

    @Override
    protected void getPrice() {
        super.getPrice();

        display.showPriceLoading();
        // The currently selected coupon is copied in on every calculation, so the price always
        // reflects the latest coupon choice.
        zengzhiDock.coupon = couponDto;
        zengzhiModel.calcuPrice(zengzhiDock);
    }

    private void submit() {
        if (zengzhiDock != null) {
            // Coupon and pay type are copied again at submit time, so the submitted dock matches
            // the current selection even if no new price calculation ran.
            zengzhiDock.coupon = couponDto;
            zengzhiDock.payType = payType;

            showConfirmOrderPopup(null);
        }
    }

    @Override
    public void onConfirmOrderClick() {

        display.showSubmitLoading();
        // With no attachments the order is submitted now; otherwise submission resumes in the
        // UploadImageEvent handler after uploadPhoto.
        if (attachments == null || attachments.isEmpty())
            zengzhiModel.submitOrder(zengzhiDock, false);
        else
            uploadPhoto();


    }

    public void showZengzhiRemarkActivity() {
        // Request code 500 is matched in onActivityForResult to read the returned remark.
        display.startZengzhiRemarkActivity(zengzhiDock.scode, svcAttentionBean, 500);
    }

    public void showRechargeActivity() {
        display.startRechargeActivity();
    }

    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case 500:
                svcAttentionBean = (SvcAttentionBean) data.getSerializableExtra("remark");
                if (svcAttentionBean != null) {
                    zengzhiConfirmView.showRemindDetail(svcAttentionBean);
                    zengzhiDock.svcAttentionBean = svcAttentionBean;
                    // sendRemark starts as "" and is never reassigned in this class, so comment is
                    // always set to an empty string here.
                    zengzhiDock.comment = sendRemark;
                }
                break;
            case 802:
                // Replaces the whole attachment list with the picker result and shows its size.
                attachments = data.getParcelableArrayListExtra("attachment");
                zengzhiConfirmView.showPhotoCount(attachments.size());
                break;
        }
    }
}
