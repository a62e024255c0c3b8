/*
 * Drives the order-confirmation screen for a BaojieDock passed in the launching Intent, showing
 * its serve time, chosen hero, price breakdown and balance, and collecting the user's extra
 * choices. Pricing runs getPrice, then baojieModel.calcuPrice, then onPriceCalcuSucceed, then
 * updateMoney. The submit button stays disabled until afterGetCoupon runs. Submitting copies the
 * collected choices into the dock and shows a confirmation popup. Confirming either uploads
 * attachments first, with the order sent from the UploadImageEvent handler, or sends the order at
 * once. Model callbacks are wired in init before the dock is read and cleared in destroy.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.SwitchUtil;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.BaojieOrderModel;
import com.zallalio.ayb.model.CalcuModel;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.event.AppConfigEvent;
import com.zallalio.ayb.model.bean.event.HeroEvent;
import com.zallalio.ayb.model.bean.event.RechargePaySucEvent;
import com.zallalio.ayb.model.bean.event.UploadImageEvent;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.BaojieConfirmView;
import com.zallalio.ayb.widget.OrderPriceConfirmLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives price results from CalcuModel, order outcomes from OrderModel and submit clicks from
 * the price layout, all routed through the single baojieModel.
 */
public class BaojieConfirmPresenter extends BaseBZConfirmPresenter implements CalcuModel.CalcuListener,
        OrderModel.OrderListener, OrderPriceConfirmLayout.OnSubmitClickListener {

    private BaojieOrderModel baojieModel;
    private CalcuShell calcuShell;
    private BaojieConfirmView baojieConfirmView;

    private boolean allowChange;
    /**
     * Reset to -1 on every new intent and copied into the dock only at submit time.
     */
    private int payType;
    private String remark;
    // 是否使用洗衣液
    private boolean detergent;
    private boolean detergentSuit;

    private BaojieDock baojieDock;
    private SvcAttentionBean svcAttentionBean;

    /**
     * The model is created here but gets no listeners until init.
     */
    public BaojieConfirmPresenter(PresenterDisplay presenterDisplay, BaojieConfirmView confirmView) {
        super(presenterDisplay, confirmView);
        this.baojieConfirmView = confirmView;
        baojieModel = new BaojieOrderModel();
    }

    @Override public BaseDock getDock() {
        return baojieDock;
    }

    /**
     * Returns the dock's time field as a plain numeric string, unlike the formatted date shown by
     * onNewIntent.
     */
    @Override public String getDate() {
        return String.valueOf(baojieDock.time);
    }

    /**
     * Listeners must be set before onNewIntent, because that path can trigger model work whose
     * callbacks come back here.
     */
    @Override public void init(Intent params) {
        super.init(params);
        baojieModel.setCalcuListener(this);
        baojieModel.setOrderListener(this);
        baojieConfirmView.setSubmitEnabled(false);
        onNewIntent(params);
    }

    /**
     * Dropping the listeners stops late model callbacks from reaching a destroyed view.
     */
    @Override public void destroy() {
        super.destroy();
        baojieModel.setCalcuListener(null);
        baojieModel.setOrderListener(null);
    }

    public void onNewIntent(Intent intent) {

        baojieDock = (BaojieDock) intent.getSerializableExtra("baojieDock");

        // A missing dock ends the screen with a toast and returns before any field is used, so
        // later methods can assume a dock exists.
        if (baojieDock == null) {
            display.finish();
            display.showToast("下单异常");
            return;
        }

        // Each new intent starts with change allowed and no pay type, whatever the previous order
        // held.
        allowChange = true;
        payType = -1;
        initData();
        // The cached price may be null; updateMoney then fills in only the goods name.
        baojieDock.price = baojieModel.getCachedPrice(baojieDock.scode);
        baojieConfirmView.setServeTime(DateUtils.format(baojieDock.time, "yyyy年M月d日（EEEE） H:mm"));
        baojieConfirmView.setHeroChecked(allowChange);
        updateHero();
    }

    /**
     * With more than one hero the hero row is hidden; with one, it shows either the chosen hero's
     * name, age and origin, or the select prompt with a recommendation hint.
     */
    private void updateHero() {
        if (baojieDock.count > 1) {
            baojieConfirmView.setHeroVisibility(View.GONE);
            baojieConfirmView.setHeroHintVisible(false);
        } else {
            if (baojieDock.hero != null) { // 已选阿姨
                HeroDto hero = baojieDock.hero;
                baojieConfirmView.setHeroInfo(hero.getName(), hero.getAge() + "岁 " + hero.getOrigin(),
                        ResourceUtils.getString(R.string.cell_hero_change));
                baojieConfirmView.setHeroVisibility(View.VISIBLE);
                baojieConfirmView.setHeroHintVisible(true);
            } else {
                baojieConfirmView.setHeroInfo(ResourceUtils.getString(R.string.cell_hero_select), "", ResourceUtils.getString(R.string
                        .cell_intelligent_recommendation));
                baojieConfirmView.setHeroVisibility(View.VISIBLE);
                baojieConfirmView.setHeroHintVisible(false);
            }
        }
        // Docks marked from == 2 cannot open hero selection; BaojiePresenter marks its docks from
        // = 1.
        baojieConfirmView.setHeroClickable(baojieDock.from == 2 ? false : true);
    }

    public void setDetergentToggle(boolean toggled) {
        detergent = toggled;
    }

    public void setDetergentToggleSuit(boolean toggled) {
        detergentSuit = toggled;
        // When on, the subtitle is "+" plus the formatted suit price; when off, it is an empty
        // string.
        baojieConfirmView.setDetergentSuitSubtitle(toggled ? "+" + MoneyUtils.format(UserSession.getDetergentSuitPrice()) : "");
    }

    // 显示阿姨建议界面
    public void showHeroSuggestActivity() {
        if (baojieDock != null) {
            display.showHeroSuggest(baojieDock);
        }
    }

    // 显示备注信息
    public void showBaojieRemarkActivity() {
        if (baojieDock != null) {
            // The code 600 is matched in onActivityForResult to read back the remark bean.
            display.showRemarkActivity(baojieDock.scode, svcAttentionBean, 600);
        }
    }

    // 显示充值等级页
    public void showRechargeLevelsActivity() {
        display.showRechargeLevels();
    }

    /**
     * Redraws from the last calcuShell: the first payMessage sets the payable money, the first
     * detail entry supplies the unit for the single goods row, and the balance feeds the recharge
     * info.
     */
    private void updateMoney() {
        if (calcuShell != null && calcuShell.payMessage != null && calcuShell.payMessage.size() > 0) {
            baojieConfirmView.showPayMessage(calcuShell.payMessage.get(0));
            this.money = calcuShell.payMessage.get(0).payMoney;
        }

        // 商品明细
        if (calcuShell != null && calcuShell.detail != null) {
            // Any exception while building the goods row is printed, and the service details are
            // then not shown.
            try {
                GoodsDto goodsDto = new GoodsDto();
                goodsDto.setName(baojieDock.name);
                // The costs come from the first price item, the quantity from the chosen hour, and
                // the count from the dock.
                if (baojieDock.price != null) {
                    goodsDto.setCost(baojieDock.price.getItems().get(0).getCost());
                    goodsDto.setVIPCost(baojieDock.price.getItems().get(0).getVIPCost());
                    goodsDto.setValue(baojieDock.hour.value);
                    goodsDto.setHeroCount(baojieDock.count);
                    goodsDto.setUnit(calcuShell.detail.get(0).getUnit());
                    goodsDto.setUnit_name(calcuShell.detail.get(0).getUnit_name());
                }
                List<GoodsDto> goodsList = new ArrayList();
                goodsList.add(goodsDto);
                baojieConfirmView.showServeDetails(goodsList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (calcuShell != null && calcuShell.balance != null) {
            baojieConfirmView.setRechargeInfo(calcuShell.balance.balance);
        }
    }

    public void setAllowChange(boolean allow) {
        allowChange = allow;
    }

    // ------------------------------ 订单计价回调相关 ------------------------------

    @Override public void onPriceCalcuSucceed(CalcuShell shell) {
        display.hidePriceLoading();
        calcuShell = shell;
        updateMoney();
    }

    @Override public void onPriceCalcuFailed(String reason) {
        display.showToast(reason);
        display.hidePriceLoading();
    }

    @Override protected void afterGetCoupon() {
        super.afterGetCoupon();
        // The submit button is first enabled here, so no order can start before the coupon step
        // finishes.
        baojieConfirmView.setSubmitEnabled(true);
    }

    @Override protected void getPrice() {
        super.getPrice();
        display.showPriceLoading();
        // The current coupon is written into the dock before pricing, so the quote reflects it.
        baojieDock.coupon = couponDto;
        baojieModel.calcuPrice(baojieDock);
    }

    /**
     * The user's choices reach the dock only here, and the popup text names the chosen hero or
     * says the system will recommend one.
     */
    private void submit() {
        if (baojieDock != null) {
            baojieDock.allowChange = allowChange;
            baojieDock.payType = payType;
            baojieDock.remark = remark;
            baojieDock.coupon = couponDto;
            baojieDock.detergent = detergent;
            baojieDock.detergentSuit = detergentSuit;
            String heroInfo = baojieDock.hero != null ? String.format("您当前选择的阿姨是%s。", baojieDock.hero.getName()) :
                    "您当前选择的是系统智能推荐阿姨。";
            showConfirmOrderPopup(heroInfo);
        }
    }

    @Override public void onConfirmOrderClick() {
        display.showSubmitLoading();
        // With attachments, the order is sent only after the UploadImageEvent arrives; the loading
        // indicator stays up in both branches.
        if (null != attachments && !attachments.isEmpty()) {// 有图片要上传
            uploadPhoto();
        } else {
            baojieModel.submitOrder(baojieDock, false);
        }
    }

    @Override public void onSubmitFailed(String reason) {
        display.hideSubmitLoading();
        display.showToast(reason);
    }

    // ------------------------------ 订单失败回调相关 ------------------------------

    @Override public void onOrderUnprepaid(String errorInfo) {
        display.hideSubmitLoading();
        // The positive button only records the tracking event, and there is no negative label.
        display.showDialog("提示", errorInfo, "去处理", "", true, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                EventTracker.track("ORDER_OC");
            }
        }, null);
    }

    @Override public void onOrderUnpaid(String orderCode) {
        display.hideSubmitLoading();
        // This uses the same dialog with a cancel label, and the positive button records the same
        // tracking event.
        display.showDialog("提示", orderCode, "去支付", "取消", true, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                EventTracker.track("ORDER_OC");
            }
        }, null);
    }

    // ------------------------------ 其他回调相关 ------------------------------

    public void onEventMainThread(HeroEvent event) {
        // Choosing a hero also forces allowChange on and checks the box, so an explicit pick
        // overrides an earlier opt-out.
        baojieDock.hero = event.heroDto;
        updateHero();
        baojieConfirmView.setHeroChecked(true);
        setAllowChange(true);
    }

    public void onEventMainThread(AppConfigEvent event) {
        AppConfig.CancelEntity.TipsEntity cancelTips = UserSession.getCancelTips();
        // Cancel tips appear only when the config exists and its switch is on; otherwise they are
        // cleared.
        if (cancelTips != null && SwitchUtil.isOn(cancelTips.getSwitchX())) {
            baojieConfirmView.setCancelTips(cancelTips.getTip());
        } else {
            baojieConfirmView.setCancelTips(null);
        }
    }

    public void onEventMainThread(RechargePaySucEvent event) {
        // After a recharge, pricing runs again so the balance and payable amount are refreshed.
        getPrice();
    }


    public void onEventMainThread(UploadImageEvent event) {
        if (event.isUploadSuccess()) {
            // A failed upload still submits the order, just without attachment URLs.
            baojieDock.attachment = event.getImageUrls();
        }
        baojieModel.submitOrder(baojieDock, false);
    }

    @Override public void onSubmitClick() {
        submit();
    }

    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and null data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 600:
                    svcAttentionBean = (SvcAttentionBean) data.getSerializableExtra("remark");
                    baojieConfirmView.showRemindDetail(svcAttentionBean);
                    // The remark bean is stored on the dock immediately, unlike the fields that
                    // submit copies.
                    baojieDock.svcAttentionBean = svcAttentionBean;
                    break;
                case 802:
                    // Attachments chosen here decide which branch onConfirmOrderClick takes.
                    attachments = data.getParcelableArrayListExtra("attachment");
                    baojieConfirmView.setPhotoCount(attachments.size());
                    break;
            }
        }
    }

}
