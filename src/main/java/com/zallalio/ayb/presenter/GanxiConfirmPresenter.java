/*
 * Confirms a dry-cleaning order built on the previous screen. init reads a GanxiDock from the
 * "ganxiDock" intent extra and closes the screen if it is absent; otherwise it fills the view with
 * the service time range, the categories and the prepaid amount. submit copies the chosen coupon
 * into the dock and hands it to GanxiModel. The model answers through the OnSubmitListener
 * callbacks, and each of them dismisses the progress dialog. init must run before submit, getDate
 * or initUi, since ganxiDock is null until then.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.model.GanxiModel;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dock.GanxiDock;
import com.zallalio.ayb.model.bean.event.AppConfigEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.AppConfigUtils;
import com.zallalio.ayb.util.DateFormatUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.SwitchUtil;
import com.zallalio.ayb.view.GanxiConfirmView;

public class GanxiConfirmPresenter extends BaseConfirmPresenter implements OrderModel.OnSubmitListener {

    private GanxiConfirmView ganxiConfirmView;
    GanxiModel ganxiModel = new GanxiModel();
    GanxiDock ganxiDock;

    public GanxiConfirmPresenter(PresenterDisplay display, GanxiConfirmView ganxiConfirmView) {
        super(display, ganxiConfirmView);
        this.ganxiConfirmView = ganxiConfirmView;
    }

    @Override
    public BaseDock getDock() {
        return ganxiDock;
    }

    /**
     * Returns the start of the time pair as text; time[0] is the range start and time[1] the end,
     * as initUi passes them to formatDateTimeRange.
     */
    @Override
    public String getDate() {
        return String.valueOf(ganxiDock.time[0]);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // The listener is set before the dock is read so it is in place for any later submit;
        // destroy clears it again with null.
        ganxiModel.setOnSubmitListener(this);
        ganxiDock = (GanxiDock) intent.getSerializableExtra("ganxiDock");
        initUi();
    }

    @Override
    public void destroy() {
        super.destroy();
        ganxiModel.setOnSubmitListener((OrderModel.OnSubmitListener) null);
    }

    private void initUi() {
        // A missing extra finishes the screen at once, so no view field is filled and submit later
        // does nothing because it checks the dock for null.
        if (ganxiDock == null) {
            display.finish();
        } else {
            initData();
            String timeStr = DateFormatUtils.formatDateTimeRange(ganxiDock.time[0], ganxiDock.time[1]);
            ganxiConfirmView.setServiceDate(timeStr);
            ganxiConfirmView.setGanxiType(ganxiDock.getCategories());
            ganxiConfirmView.setPrepareMoney(MoneyUtils.formatPrice(AppConfigUtils.getGanxiPrice()));
            // Whether the prepaid note shows depends only on the app config switch, not on
            // anything in the dock.
            ganxiConfirmView.setPrepareVisibility(AppConfigUtils.isGanxiTipShown() ? View.VISIBLE : View.GONE);
        }
    }

    public void submit() {
        if (ganxiDock != null) {
            // The coupon held by the base presenter is written into the dock just before
            // submitting, so the model sends it with the order.
            ganxiDock.coupon = couponDto;
            display.showProgressDialog();
            ganxiModel.submitOrder(ganxiDock, false);
        }
    }

    @Override
    public void onOrderUnprepaid(String tips) {
        display.dismissProgressDialog();
        // Both submit-result dialogs are cancelable and pass no cancel listener, so only the
        // confirm button acts, through a listener object holding this presenter.
        display.showDialog("提示", tips, "继续", "取消", true, new UnprepaidContinueListener(this), null);
    }

    @Override
    public void onOrderUnpaid(String tips) {
        display.dismissProgressDialog();
        display.showDialog("提示", tips, "去支付", "取消", true, new UnpaidPayListener(this), null);
    }

    @Override
    public void onSubmitFailed(String msg) {
        display.showToast(msg);
        display.dismissProgressDialog();
    }

    /**
     * Ignores the event payload and rereads the cancel tips from AppConfigUtils; a null tip entity
     * or a switch that is off clears the tips by passing null.
     */
    public void onEventMainThread(AppConfigEvent event) {
        AppConfig.CancelEntity.TipsEntity tipsEntity = AppConfigUtils.getCancelTips();
        if (tipsEntity != null && SwitchUtil.isOn(tipsEntity.getSwitchX())) {
            ganxiConfirmView.setCancelTips(tipsEntity.getTip());
        } else {
            ganxiConfirmView.setCancelTips(null);
        }
    }
}
