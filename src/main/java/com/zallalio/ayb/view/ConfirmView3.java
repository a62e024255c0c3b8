/*
 * Setters a confirm screen implements so its presenter can fill in the coupon text, the coupon
 * highlight, and the service type and detail lines.
 */
package com.zallalio.ayb.view;

/**
 * View driven by BaseConfirmPresenter.
 */
public interface ConfirmView3 {

    void setCouponInfo(String title, String content);

    void setCouponTitle(String title);

    void setCouponTitleHighlight(boolean highlight);

    void setServiceType(String title);

    void setServiceDetail(String subtitle);
}
