/*
 * Adds Ganxi order fields to the shared confirm contract: house, date, type, prepaid money and its
 * visibility, and cancel tips. It also redefines two inherited calls through defaults.
 */
package com.zallalio.ayb.view;

/**
 * View of GanxiConfirmActivity, driven by GanxiConfirmPresenter.
 */
public interface GanxiConfirmView extends ConfirmView3 {

    void setServiceHouse(String s);

    void setServiceDate(String s);

    void setGanxiType(String s);

    void setPrepareMoney(String s);

    void setPrepareVisibility(int visibility);

    void setCancelTips(String txt);

    /**
     * Sends the shared service-detail text into setServiceHouse, so code written against
     * ConfirmView3 fills the house field.
     */
    default void setServiceDetail(String subtitle) {
        setServiceHouse(subtitle);
    }

    /**
     * 干洗订单的优惠券标题不变色
     */
    default void setCouponTitleHighlight(boolean highlight) {
    }
}
