/*
 * Setters shared by confirm pages: coupon title and text, serve detail, house as qrt, address and
 * area, and coupon highlight.
 */
package com.zallalio.ayb.view;

/**
 * View driven by BaseBZConfirmPresenter.
 */
public interface BaseBZConfirmView {

    void setCouponInfo(String title, String content);

    void setServeDetail(String serve);

    void setHouse(String qrt, String address, String area);

    void setCouponHighlighted(boolean highlight);
}
