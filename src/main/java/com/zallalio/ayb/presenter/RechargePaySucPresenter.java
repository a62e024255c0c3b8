/*
 * Shows the result screen after a recharge payment. init reads the account and the chosen recharge
 * level from the launching Intent and pushes them to the view. Both public actions log a tracking
 * event and then close the screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.RechargePaySucView;

import java.util.List;

public class RechargePaySucPresenter extends BasePresenter {

    private RechargePaySucView view;

    public RechargePaySucPresenter(PresenterDisplay display, RechargePaySucView view) {
        super(display);
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        setPayInfoUI(intent);
    }

    /**
     * Each part is shown only when present: the account if non-empty, and the gift title and
     * coupon list only when the level has a gift. A non-null Intent must carry the rechargeLevel
     * extra. The amount is divided by 100 for display, so 5000 shows as 50元.
     */
    private void setPayInfoUI(Intent intent) {
        if (intent != null) {
            String account = intent.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                view.showAccount(account);
            }
            VipRechargeLevelPlato.LevelsBean entity = (VipRechargeLevelPlato.LevelsBean) intent.getSerializableExtra("rechargeLevel");
            view.showMoney(entity.getAmount() / 100 + "元");
            VipRechargeLevelPlato.LevelsBean.GiftBean giftEntity = entity.getGift();
            if (giftEntity != null) {
                String giftStr = giftEntity.getGiftTitle();
                if (!TextUtils.isEmpty(giftStr)) {
                    view.showGiftTitle(giftStr);
                }
                List<String> coupons = giftEntity.getSendCoupons();
                if (coupons != null && coupons.size() > 0) {
                    view.showGiftList(coupons);
                }
            }
        }
    }

    public void checkBalance() {
        EventTracker.trackCheckBalance();
        display.close();
    }

    public void finish() {
        EventTracker.trackClose();
        display.close();
    }
}
