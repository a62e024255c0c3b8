/*
 * Extends the coupon, detail and house setters of BaseBZConfirmView with service time, the goods
 * list, a hero row that can be shown, checked and made clickable, cancel tips, pay message,
 * recharge balance, a reminder and a photo count.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.shell.CalcuShell;

import java.util.List;

/**
 * View of BaojieConfirmActivity, driven by BaojieConfirmPresenter.
 */
public interface BaojieConfirmView extends BaseBZConfirmView {

    void setServeTime(String time);

    void setSubmitEnabled(boolean enable);

    void showServeDetails(List<GoodsDto> list);

    void setHeroInfo(String coupon, String couponDesc, String couponColor);

    /**
     * Takes an Android View visibility constant.
     */
    void setHeroVisibility(int visibility);

    void setHeroClickable(boolean flag);

    void setHeroHintVisible(boolean visible);

    void setHeroChecked(boolean flag);

    void setDetergentSuitSubtitle(String subtitle);

    void setCancelTips(String cancelTips);

    void showPayMessage(CalcuShell.PayMessage payMsg);

    void setRechargeInfo(String balance);

    void showRemindDetail(SvcAttentionBean bean);

    void setPhotoCount(int count);
}
