/*
 * Contract between the order comment screen and its presenter: the presenter reads image entities
 * and image URLs back from the screen, fills in the order type, contact and order details, and
 * switches the error layout on or off.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.ImageEntity;

import java.util.List;

/**
 * View of OrderCommentActivity, driven by OrderCommentPresenter.
 */
public interface OrderCommentView {

    void dispatchRouteIntents();

    String onServiceClick();

    String onShopCartClick();

    List<ImageEntity> resetAppInfo();

    List<String> getImageUrls();

    void showOrderType(String orderType);

    void showContactInfo(String name, String phone, String address);

    void showOrderInfo(String orderCode, String orderTime, String serviceTime, String serviceHero);

    void showErrorLayout();

    void hideErrorLayouts();
}
