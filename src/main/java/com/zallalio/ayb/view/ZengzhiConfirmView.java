/*
 * Contract the Zengzhi confirm screen fulfils for its presenter, on top of BaseBZConfirmView: it
 * shows service detail and time, house info, coupon, pay message, balance, reminders, photo count
 * and cancel tips, and enables submitting. The default methods are other names for four of these
 * calls and only forward to them.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.shell.CalcuShell;

import java.util.List;

/**
 * View of ZengzhiConfirmActivity, driven by ZengzhiConfirmPresenter.
 */
public interface ZengzhiConfirmView extends BaseBZConfirmView {

    void showServeDetail(String size);

    void showServeTime(String time);

    void setHouseInfo(String bid, String address, String time);

    void showCoupon(String title, String message);

    void setSubmitEnabled(boolean hasEnabled);

    void showServeDetails(List<GoodsDto> checkount);

    void showRecharge(String balance);

    void showPayMessage(CalcuShell.PayMessage payMessage);

    void showRemindDetail(SvcAttentionBean svcAttention);

    void showPhotoCount(int count);

    void setCouponHighlight(boolean hasCoupon);

    void showCancelTips(String tips);

    default void setCouponInfo(String title, String content) {
        showCoupon(title, content);
    }

    default void setServeDetail(String serve) {
        showServeDetail(serve);
    }

    /**
     * Arguments go through in order, so the third one lands in setHouseInfo's time parameter.
     */
    default void setHouse(String qrt, String address, String area) {
        setHouseInfo(qrt, address, area);
    }

    default void setCouponHighlighted(boolean highlight) {
        setCouponHighlight(highlight);
    }
}
